/*
 * Maps the JSON reply listing one post's comments: status and message strings plus a result_data
 * array whose elements Gson turns into ResultDataBean objects. Gson writes the private fields by
 * reflection from the @SerializedName keys, so a Java field may be renamed freely but each key
 * must match the server's text.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Bean;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the comment list of one post.
 */
public class BeanPostCommentList extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null rather than empty when the reply lacks result_data or sends null for it, so check
     * before iterating.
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

    /**
     * One comment. PostDetailActivity also builds these locally for a comment it has just sent.
     */
    public static class ResultDataBean {

        @SerializedName("comment_id")
        private int commentId;
        @SerializedName("comment_user_id")
        private int commentUserId;
        @SerializedName("comment_user_name")
        private String commentUserName;
        @SerializedName("comment_user_img")
        private String commentUserImg;
        /**
         * The comment text as the app sent it (encoded by Util.encodeMessage).
         */
        @SerializedName("comment_msg")
        private String commentMsg;

        /**
         * Gson does not call these setters, so they matter only for beans built in Java; there is
         * no setter for the user name, so such a bean returns null from getCommentUserName.
         */
        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getCommentUserImg() {
            return commentUserImg;
        }

        public void setCommentUserImg(String commentUserImg) {
            this.commentUserImg = commentUserImg;
        }

        public String getCommentMsg() {
            return commentMsg;
        }

        public void setCommentMsg(String commentMsg) {
            this.commentMsg = commentMsg;
        }
    }
}
