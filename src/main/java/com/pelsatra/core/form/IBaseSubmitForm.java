/*
 * Insert, update and delete operations that each send a model to a url and take a ResponseListener
 * for the reply.
 */
package com.pelsatra.core.form;

import com.pelsatra.core.asynchttp.ResponseListener;

public interface IBaseSubmitForm<ModelType> {
    void insert(String url, ModelType model, ResponseListener<ModelType> submitFormCallBack);
    void update(String url, ModelType model, ResponseListener<ModelType> submitFormCallBack);
    void delete(String url, ModelType model, ResponseListener<ModelType> submitFormCallBack);
}
