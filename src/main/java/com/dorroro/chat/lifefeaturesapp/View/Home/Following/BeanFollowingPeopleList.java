/*
 * Gson maps a server response into these classes: a status and message, then a result_data list of
 * people, each carrying a list of their posts. The top class extends SuperClassCastBean so it can
 * go where the shared API callback expects that base type. Every level is Serializable because
 * FollowingAdapterPeopleSuggest puts a whole person entry into an Intent extra.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Following;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Extending SuperClassCastBean lets this object be handed around as the base type, the way
 * TrendingFragment.onSuccess receives its beans before casting them back by tag.
 */
public class BeanFollowingPeopleList extends SuperClassCastBean implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Gson leaves this null when the response has no result_data key; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("result_data")
    private List<ResultDataBean> resultData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * ResultDataBean must stay Serializable, and so must FolloweringPostBean inside its list,
     * because the adapter passes an entry through putExtra; a non-serializable nested type would
     * make writing the extra fail.
     */
    public static class ResultDataBean implements Serializable {

        @SerializedName("followering_id")
        private int followeringId;
        @SerializedName("followering_name")
        private String followeringName;
        @SerializedName("followering_img")
        private String followeringImg;
        /**
         * Null when the response omits followering_post; the adapter checks for that and hides all
         * four thumbnails.
         */
        @SerializedName("followering_post")
        private List<FolloweringPostBean> followeringPost;

        public int getFolloweringId() {
            return followeringId;
        }

        public void setFolloweringId(int followeringId) {
            this.followeringId = followeringId;
        }

        public String getFolloweringName() {
            return followeringName;
        }

        public void setFolloweringName(String followeringName) {
            this.followeringName = followeringName;
        }

        public String getFolloweringImg() {
            return followeringImg;
        }

        public void setFolloweringImg(String followeringImg) {
            this.followeringImg = followeringImg;
        }

        public List<FolloweringPostBean> getFolloweringPost() {
            return followeringPost;
        }

        public void setFolloweringPost(List<FolloweringPostBean> followeringPost) {
            this.followeringPost = followeringPost;
        }

        public static class FolloweringPostBean implements Serializable {

            /**
             * Held as an int here; the adapter turns it into a String with + "" before handing it
             * to FollowingListener.
             */
            @SerializedName("post_id")
            private int postId;
            @SerializedName("post_img")
            private String postImg;
            /**
             * Kept as the raw string from the JSON; nothing here parses it into a date.
             */
            @SerializedName("created_time")
            private String createdTime;
            /**
             * Gson fills this as an int, so the JSON must carry a number here, not a boolean.
             */
            @SerializedName("isPrivate")
            private int isPrivate;
            @SerializedName("post_msg")
            private String postMsg;

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public String getPostImg() {
                return postImg;
            }

            public void setPostImg(String postImg) {
                this.postImg = postImg;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public int getIsPrivate() {
                return isPrivate;
            }

            public void setIsPrivate(int isPrivate) {
                this.isPrivate = isPrivate;
            }

            public String getPostMsg() {
                return postMsg;
            }

            public void setPostMsg(String postMsg) {
                this.postMsg = postMsg;
            }
        }
    }
}
