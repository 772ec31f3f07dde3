package com.dorroro.chat.lifefeaturesapp.View.Wow.Listener;

import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowImagePost;

/**
 * Like callback gets only the post id and the new like state ("1" liked, "0" not), both as
 * strings, unlike the other callbacks that receive the whole bean.
 */
public interface AdapterWowImageListener
{
    void OnClickSave(BeanWowImagePost.ResultDataBean resultDataBean);

    void OnClickShare(BeanWowImagePost.ResultDataBean resultDataBean);

    void OnClickWhatsApp(BeanWowImagePost.ResultDataBean resultDataBean);

    void onClickPostLik(String postId, String isLike);
}
