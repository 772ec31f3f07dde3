/*
 * Declares callbacks for actions on a video post; three receive the whole
 * BeanWowVideoPost.ResultDataBean, while the like callback gets only two strings.
 */
package com.dorroro.chat.lifefeaturesapp.View.Wow.Listener;

import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowVideoPost;

public interface AdapterWowVideoListener
{
    void OnClickSave(BeanWowVideoPost.ResultDataBean resultDataBean);

    void OnClickShare(BeanWowVideoPost.ResultDataBean resultDataBean);

    void OnClickWhatsApp(BeanWowVideoPost.ResultDataBean resultDataBean);

    /**
     * Unlike the other callbacks, this one takes the post id and like state rather than the bean.
     */
    void onClickPostLik(String postId, String isLike);
}
