/*
 * Maps the JSON reply describing a signed-in user: status, message and a data object with the
 * numeric id and the account's text fields.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user, returned by login and profile update and kept by
 * CommonSharedPref.
 */
public class BeanLogin extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing id key leaves 0; the profile reply gives user ids as text instead.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("email")
        private String email;
        /**
         * The Java name differs from the JSON key mobile_number, and about below reads about_me;
         * only the key strings must match the server.
         */
        @SerializedName("mobile_number")
        private String mobile;
        /**
         * "1" male, "2" female, "" not set.
         */
        @SerializedName("gender")
        private String gender;
        @SerializedName("about_me")
        private String about;
        @SerializedName("user_img")
        private String userImg;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Compare the returned value with "1" and "2" using equals, not ==, since Gson creates new
         * String objects.
         */
        public String getGender() {
            return gender;
        }

        public String getAbout() {
            return about;
        }

        public String getUserImg() {
            return userImg;
        }
    }
}
