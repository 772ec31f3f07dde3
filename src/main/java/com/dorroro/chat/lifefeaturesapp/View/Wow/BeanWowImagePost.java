/*
 * Gson fills the top-level status and message and turns result_data into a list of ResultDataBean,
 * one per post with its id, text, file name, time, like flag and counters. Only the like flag and
 * the like count have setters, so these two are the only values a caller can change in place after
 * parsing; every other field stays as received.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the Wow picture page: posts with a picture file.
 */
public class BeanWowImagePost extends SuperClassCastBean {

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        @SerializedName("post_id")
        private int postId;
        /**
         * The post text as the app sent it (encoded by Util.encodeMessage).
         */
        @SerializedName("post_content")
        private String postContent;
        /**
         * Name of the picture or video file under ApiConstant.baseUrlImage; empty when the
         * post has none.
         */
        @SerializedName("post_img")
        private String postImg;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date or time.
         */
        @SerializedName("post_time")
        private String postTime;
        /**
         * 1 when the asking user likes the post, else 0.
         */
        @SerializedName("islike")
        private int islike;
        /**
         * The counters are plain ints; any counter key the response leaves out reads as 0.
         */
        @SerializedName("post_like_count")
        private int postLikeCount;
        @SerializedName("comment_count")
        private int commentCount;
        @SerializedName("whatsapp_count")
        private int whatsappCount;
        @SerializedName("share_count")
        private int shareCount;

        public int getPostId() {
            return postId;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostImg() {
            return postImg;
        }

        public String getPostTime() {
            return postTime;
        }

        public int getIslike() {
            return islike;
        }

        /**
         * Changes only this object's flag; the like count is a separate field and is not adjusted
         * here, so a caller that flips the flag sets the count itself with setPostLikeCount to
         * keep the two in step.
         */
        public void setIslike(int islike) {
            this.islike = islike;
        }

        public int getPostLikeCount() {
            return postLikeCount;
        }

        public void setPostLikeCount(int postLikeCount) {
            this.postLikeCount = postLikeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getWhatsappCount() {
            return whatsappCount;
        }

        public int getShareCount() {
            return shareCount;
        }
    }
}
