/*
 * Base for forms that send a model to a server through the shared HttpClientHelper instance. Each
 * protected verb helper forwards the url, body and callback along with the class returned by
 * registerResponseTypeClass, so a subclass names the expected response type in one place.
 * Subclasses must implement insert and registerResponseTypeClass, and may override update and
 * delete(url, model, callback), whose bodies here are empty.
 */
package com.pelsatra.core.form;

import android.content.Context;

import com.pelsatra.core.asynchttp.HttpClientHelper;
import com.pelsatra.core.asynchttp.ResponseListener;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSubmitForm<ModelType> implements IBaseSubmitForm<ModelType> {
    private Context mContext;
    public BaseSubmitForm(Context context){
        this.mContext = context;
    }

    protected void post(String url, JSONObject params, ResponseListener<ModelType> submitFormCallBack) {
        HttpClientHelper.getInstance(mContext).post(url, params, submitFormCallBack,
                registerResponseTypeClass());
    }

    protected void post(String url, Map<String, String> params, ResponseListener<ModelType> submitFormCallBack) {
        HttpClientHelper.getInstance(mContext).post(url, params, submitFormCallBack,
                registerResponseTypeClass());
    }

    /**
     * A JSON body is sent through putWithRaw, while the map overload below goes through put.
     */
    protected void put(String url, JSONObject params, ResponseListener<ModelType> submitFormCallBack){
        HttpClientHelper.getInstance(mContext).putWithRaw(url, params, submitFormCallBack,
                registerResponseTypeClass());
    }

    protected void put(String url, Map<String, String> params, ResponseListener<ModelType> submitFormCallBack){
        HttpClientHelper.getInstance(mContext).put(url, params, submitFormCallBack,
                registerResponseTypeClass());
    }

    protected void delete(String url, ResponseListener<ModelType> submitFormCallBack){
        HttpClientHelper.getInstance(mContext).delete(url, submitFormCallBack,
                registerResponseTypeClass());
    }

    @Override
    public void update(String url, ModelType model, ResponseListener<ModelType> submitFormCallBack) {

    }

    @Override
    public void delete(String url, ModelType model, ResponseListener<ModelType> submitFormCallBack) {

    }

    /**
     * Called again on every request rather than cached.
     */
    protected abstract Class<ModelType> registerResponseTypeClass();
}
