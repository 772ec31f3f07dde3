package com.dorroro.chat.lifefeaturesapp.Retrofit;

public interface ApiResponseListener
{
    void onError(String tag);
    void onFailure(String tag);
    void onSuccess(String tag, SuperClassCastBean response);
}
