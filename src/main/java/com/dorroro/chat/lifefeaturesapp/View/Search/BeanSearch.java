/*
 * Maps the JSON reply of a people search: status, message and a result_data array with one
 * ResultDataBean per found user, giving id, name, picture and bio.
 */
package com.dorroro.chat.lifefeaturesapp.View.Search;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the people search result.
 */
public class BeanSearch extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when result_data is missing or null; a search with no hits that sends an empty array
     * gives an empty list.
     */
    @SerializedName("result_data")
    private List<ResultDataBean> resultData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        /**
         * Same int type as the id in BeanLogin.DataBean, so ids from both compare directly.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_img")
        private String userImg;
        @SerializedName("user_bio")
        private String userBio;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserBio() {
            return userBio;
        }
    }
}
