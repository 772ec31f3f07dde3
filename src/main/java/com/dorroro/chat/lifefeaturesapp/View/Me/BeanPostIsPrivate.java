package com.dorroro.chat.lifefeaturesapp.View.Me;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the private-post response: only its status and message are read.
 */
public class BeanPostIsPrivate extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
