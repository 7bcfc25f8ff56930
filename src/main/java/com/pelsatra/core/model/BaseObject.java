/*
 * Serializable base for server replies, with Gson mapping the JSON fields success and msg onto its
 * fields.
 */
package com.pelsatra.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseObject implements Serializable {
    protected static final int SUCCESS = 1;
    protected static final int FAILED = 0;
    @SerializedName("success")
    int success;
    @SerializedName("msg")
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Only 1 counts as success and only 0 as failure; any other value, such as 2, makes both
     * checks false.
     */
    public boolean isSuccess() {
        return success == SUCCESS;
    }

    public boolean isFailed() {
        return success == FAILED;
    }

    public <ParamType> ParamType getPostParams() {
        return null;
    }
}
