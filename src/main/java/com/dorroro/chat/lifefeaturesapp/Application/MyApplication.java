package com.dorroro.chat.lifefeaturesapp.Application;

import android.app.Application;
import android.content.Context;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomProgressDialog;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;

/**
 * Application class named in the manifest. It keeps the app context and the shared preferences
 * and progress dialog that several screens read statically; both are set in onCreate, before any
 * screen starts.
 */
public class MyApplication extends Application {

    private static Context appContext;
    public static CommonSharedPref commonSharedPref;
    /**
     * Built from the application context, which has no window: its showDialoge() shows nothing
     * and dismiss() does nothing (see CustomProgressDialog).
     */
    public static CustomProgressDialog customProgressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        commonSharedPref = new CommonSharedPref(this);
        customProgressDialog = new CustomProgressDialog(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
