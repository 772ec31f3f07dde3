package com.dorroro.chat.lifefeaturesapp.View.Me;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a user's posts: own posts, private posts and liked posts.
 */
public class BeanMyPostData extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result_data")
    private ResultDataBean resultData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        @SerializedName("post_data")
        private List<PostDataBean> postData;
        @SerializedName("private_post_data")
        private List<PrivatePostDataBean> privatePostData;
        @SerializedName("like_post_data")
        private List<LikePostDataBean> likePostData;

        public List<PostDataBean> getPostData() {
            return postData;
        }

        public List<PrivatePostDataBean> getPrivatePostData() {
            return privatePostData;
        }

        public List<LikePostDataBean> getLikePostData() {
            return likePostData;
        }

        /**
         * A post of the user. It travels as the "MY_POST_DATA_TAG" extra (type "0"),
         * so it is Serializable.
         */
        public static class PostDataBean implements Serializable {

            @SerializedName("post_id")
            private int postId;
            @SerializedName("post_user_id")
            private int postUserId;
            @SerializedName("post_user_name")
            private String postUserName;
            @SerializedName("post_user_img")
            private String postUserImg;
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
            @SerializedName("post_user_time")
            private String postUserTime;
            /**
             * 1 when the asking user likes the post, else 0.
             */
            @SerializedName("islike")
            private int islike;
            /**
             * 1 when the asking user follows the post's author, else 0.
             */
            @SerializedName("isfollow")
            private int isfollow;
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

            public int getPostUserId() {
                return postUserId;
            }

            public String getPostUserName() {
                return postUserName;
            }

            public String getPostUserImg() {
                return postUserImg;
            }

            public String getPostContent() {
                return postContent;
            }

            public String getPostImg() {
                return postImg;
            }

            public String getPostUserTime() {
                return postUserTime;
            }

            public int getIslike() {
                return islike;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public int getPostLikeCount() {
                return postLikeCount;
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

        /**
         * A private post of the user. It travels as the "MY_POST_DATA_TAG" extra (type "1"),
         * so it is Serializable.
         */
        public static class PrivatePostDataBean implements Serializable {

            @SerializedName("post_id")
            private int postId;
            @SerializedName("post_user_id")
            private int postUserId;
            @SerializedName("post_user_name")
            private String postUserName;
            @SerializedName("post_user_img")
            private String postUserImg;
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
            @SerializedName("post_user_time")
            private String postUserTime;
            /**
             * 1 when the asking user likes the post, else 0.
             */
            @SerializedName("islike")
            private int islike;
            /**
             * 1 when the asking user follows the post's author, else 0.
             */
            @SerializedName("isfollow")
            private int isfollow;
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

            public int getPostUserId() {
                return postUserId;
            }

            public String getPostUserName() {
                return postUserName;
            }

            public String getPostUserImg() {
                return postUserImg;
            }

            public String getPostContent() {
                return postContent;
            }

            public String getPostImg() {
                return postImg;
            }

            public String getPostUserTime() {
                return postUserTime;
            }

            public int getIslike() {
                return islike;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public int getPostLikeCount() {
                return postLikeCount;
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

        /**
         * A post the user liked. It travels as the "MY_POST_DATA_TAG" extra (type "2"),
         * so it is Serializable.
         */
        public static class LikePostDataBean implements Serializable {

            @SerializedName("post_id")
            private int postId;
            @SerializedName("post_user_id")
            private int postUserId;
            @SerializedName("post_user_name")
            private String postUserName;
            @SerializedName("post_user_img")
            private String postUserImg;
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
            @SerializedName("post_user_time")
            private String postUserTime;
            /**
             * 1 when the asking user likes the post, else 0.
             */
            @SerializedName("islike")
            private int islike;
            /**
             * 1 when the asking user follows the post's author, else 0.
             */
            @SerializedName("isfollow")
            private int isfollow;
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

            public int getPostUserId() {
                return postUserId;
            }

            public String getPostUserName() {
                return postUserName;
            }

            public String getPostUserImg() {
                return postUserImg;
            }

            public String getPostContent() {
                return postContent;
            }

            public String getPostImg() {
                return postImg;
            }

            public String getPostUserTime() {
                return postUserTime;
            }

            public int getIslike() {
                return islike;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public int getPostLikeCount() {
                return postLikeCount;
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
}
