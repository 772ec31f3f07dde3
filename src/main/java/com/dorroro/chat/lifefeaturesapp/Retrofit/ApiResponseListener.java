/*
 * Callback that gets a tagged response bean on success, or a message on error or failure.
 */
package com.dorroro.chat.lifefeaturesapp.Retrofit;

public interface ApiResponseListener
{
    void onError(String message);
    void onFailure(String message);
    void onSuccess(String tag, SuperClassCastBean response);
}
