/*
 * Base presenter that holds a view, a model and an IBaseSubmitForm, and sends the model through
 * the form. setBaseSubmitForm and setModel must be called before insert or update. Each of these
 * runs validate first and forwards the model only when it returns true; on failure nothing is sent
 * and the callback is never invoked. Change detection passes getOldModel and the current model to
 * the two-argument isChangedData, and both hooks return defaults (null and false) until
 * overridden.
 */
package com.pelsatra.core.presenter;

import android.content.Context;

import com.pelsatra.core.asynchttp.ResponseListener;
import com.pelsatra.core.form.IBaseSubmitForm;

/**
 * Presenter role: holds a model, a view and a submit form, and could be reused in any view.
 */
public abstract class BasePresenter<ModelType, IViewType> {
    private IViewType iView;
    private ModelType mModel;
    private IBaseSubmitForm<ModelType> mIBaseSubmitForm;

    public abstract Context context();
    protected abstract boolean validate(ModelType model);
    protected boolean isChangedData(ModelType value1, ModelType value2){
        return false;
    }

    protected ModelType getOldModel() {
        return null;
    }

    public void setModel(ModelType model){
        this.mModel = model;
    }

    public boolean isChangedData() {
        return isChangedData(getOldModel(), this.mModel);
    }

    public IBaseSubmitForm getBaseSubmitForm() {
        return mIBaseSubmitForm;
    }

    public IViewType getIView() {
        return iView;
    }

    public void setIView(IViewType iView) {
        this.iView = iView;
    }

    public void setBaseSubmitForm(IBaseSubmitForm iBaseSubmitForm) {
        mIBaseSubmitForm = iBaseSubmitForm;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////// ACTION METHODS //////////
    /////////////////////////////////////////////////////
    protected void insert(String url, ResponseListener<ModelType> submitFormCallBack) {
        if (validate(mModel)) {
            mIBaseSubmitForm.insert(url, mModel, submitFormCallBack);
        }
    }

    protected void update(String url, ResponseListener<ModelType> submitFormCallBack) {
        if (validate(mModel)) {
            mIBaseSubmitForm.update(url, mModel, submitFormCallBack);
        }
    }
}
