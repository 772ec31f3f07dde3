package com.dorroro.chat.lifefeaturesapp.Retrofit;

/**
 * Common base type of the response beans handed to {@link ApiResponseListener#onSuccess}.
 */
public class SuperClassCastBean
{
}
