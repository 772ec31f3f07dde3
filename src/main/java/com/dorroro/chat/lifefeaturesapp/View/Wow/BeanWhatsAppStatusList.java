/*
 * Gson fills the fields by their serialized names: status and message come at the top level, and
 * result_data becomes a list of ResultDataBean, each holding one message text. There are getters
 * only, so the values stay as read from the response.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the WhatsApp status messages of one category.
 */
public class BeanWhatsAppStatusList extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result_data")
    private List<ResultDataBean> resultData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the response has no result_data key, since Gson then leaves the field unset.
     */
    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        @SerializedName("whatsapp_status_msg")
        private String whatsAppStatusMsg;

        public String getWhatsAppStatusMsg() {
            return whatsAppStatusMsg;
        }
    }
}
