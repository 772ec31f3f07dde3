/*
 * Gson fills status and message from the top level and turns result_data into a list of
 * ResultDataBean, one per category with its id, name, icon and message count. All fields are
 * private with getters only, so each object keeps the values read from the response.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the WhatsApp status categories.
 */
public class BeanWhatsappCat extends SuperClassCastBean {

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
     * Null when the response carries no result_data key.
     */
    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    /**
     * One category. It travels as the "WHATSAPP_SATATUS_CAT_TAG" extra, so it is Serializable.
     */
    public static class ResultDataBean implements Serializable {

        /**
         * Numeric keys map to int fields; a key missing from the response leaves the field at 0.
         */
        @SerializedName("cat_id")
        private int catId;
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("cat_icon")
        private String catIcon;
        @SerializedName("cat_msg_count")
        private int catMsgCount;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public String getCatIcon() {
            return catIcon;
        }

        public int getCatMsgCount() {
            return catMsgCount;
        }
    }
}
