package com.dorroro.chat.lifefeaturesapp.View.Home.Listener;

/**
 * Callbacks from near-by post rows. onClickFollow also passes the new follow state, 1 to follow
 * and 0 to unfollow.
 */
public interface AdapterNearByListener {

    void onClickPostLik(String postId, String isLike);

    void onClickFollow(String userIdTo, int followStatus);

    void OnClickPostReport(String reportPostId);

    void OnClickPostDelete(String deletePostId);

    void OnClickSave(String imageUrl);

    void OnClickShare(String postId);

    void OnClickWhatsApp(String postId);


}
