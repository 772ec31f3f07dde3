/*
 * Callbacks from following rows: a person or a post tapped, by id.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Following;

public interface FollowingListener {
    void onClickPeople(String follow_to_id);
    void onClickUserPost(String postId);
}
