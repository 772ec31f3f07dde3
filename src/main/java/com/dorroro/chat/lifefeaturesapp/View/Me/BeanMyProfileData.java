/*
 * Maps the JSON reply carrying one user's profile: status, message and a data object of text
 * fields for the name, picture, about text, follower and following counts and two money amounts.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user's profile. Its values go straight to setText, so they are Strings.
 */
public class BeanMyProfileData extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no data key or sends null for it.
     */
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
         * Gson reads a JSON number into a String field as text, so user_id 42 arrives as "42";
         * compare it with the int id of BeanLogin only after converting one side.
         */
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_img")
        private String userImg;
        @SerializedName("about_me")
        private String aboutMe;
        @SerializedName("followers")
        private String followers;
        @SerializedName("following")
        private String following;
        /**
         * Both amounts are text and need parsing before any arithmetic.
         */
        @SerializedName("rupees")
        private String rupees;
        @SerializedName("doller")
        private String doller;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getAboutMe() {
            return aboutMe;
        }

        public String getFollowers() {
            return followers;
        }

        public String getFollowing() {
            return following;
        }

        public String getRupees() {
            return rupees;
        }

        public String getDoller() {
            return doller;
        }
    }
}
