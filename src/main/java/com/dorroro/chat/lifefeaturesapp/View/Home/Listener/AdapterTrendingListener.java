/*
 * Callbacks a trending post row raises for like, follow, delete, report, save, share and WhatsApp,
 * keyed by post id, user id or image URL.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Listener;

public interface AdapterTrendingListener {
    void onClickPostLik(String postId, String isLike);

    void onClickFollow(String userIdTo, int followStatus);

    void OnClickPostDelete(String deletePostId);
    void OnClickPostReport(String reportPostId);

    void OnClickPostSave(String imageUrl);

    void OnClickShare(String postId);

    void OnClickWhatsApp(String postId);

}
