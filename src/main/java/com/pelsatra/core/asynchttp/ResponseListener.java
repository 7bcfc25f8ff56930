/*
 * Callbacks that receive a parsed model on success or a message on failure.
 */
package com.pelsatra.core.asynchttp;

public interface ResponseListener<T>{
	void onSuccess(T model);
	void onFailure(String message);
	void unAuthorized();
}
