/*
 * Persists the login result, the FCM token, a browser URL parameter and cached feed responses in
 * the app's default SharedPreferences, storing beans as Gson JSON under ApiConstant keys. Setters
 * take a fresh editor and write at once. Getters parse the stored JSON back and return null when
 * nothing is stored or the JSON does not parse. When the constructor or a getter hits a
 * NullPointerException, the app's launch activity is started from the application context instead
 * of the error propagating. onLogOut deletes the app's data files, clears every preference and
 * relaunches the same way.
 */
package com.dorroro.chat.lifefeaturesapp.Retrofit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dorroro.chat.lifefeaturesapp.Application.MyApplication;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNearByPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowImagePost;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowVideoPost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

public class CommonSharedPref
{
    /**
     * Kept so that clearApplicationData can locate the cache directory.
     */
    private Context mContext;
    private SharedPreferences sharedPref;
    /**
     * Each setter replaces this with a fresh edit(). onLogOut clears through whichever editor was
     * obtained last.
     */
    private SharedPreferences.Editor editor;

    /**
     * If mContext is null, loading the preferences throws, the catch relaunches the app, and
     * sharedPref stays null. Getters then relaunch again through their own catch, but the setters
     * have no catch.
     */
    public CommonSharedPref (Context mContext) {

        try {
            this.mContext = mContext;
            sharedPref = PreferenceManager.getDefaultSharedPreferences(this.mContext);
            editor = sharedPref.edit();
        }
        catch (NullPointerException e){
            // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application
            // context rather than from an Activity. CLEAR_TOP closes the activities above an
            // existing launch activity.
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);
        }


    }

    public BeanLogin getLoginData(){

        try {
            // The null default, together with Gson returning null from fromJson on a null string,
            // makes a login that was never stored come back as null.
            String json = sharedPref.getString(ApiConstant.REGISTRATION_TAG, null);
            Gson gson = new Gson();
            Type type = new TypeToken<BeanLogin>()
            {}.getType();

            // Malformed or incompatible JSON also yields null, so callers cannot tell it apart
            // from a missing value.
            try {
                BeanLogin object = gson.fromJson(json, type);
                return object;
            } catch (Exception e) {
                return null;
            }
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);

        }
        return null;
    }

    public void setLoginData(BeanLogin model)
    {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(model);
        editor.putString(ApiConstant.REGISTRATION_TAG,json);
        editor.commit();
    }
    public void setFcmToken(String model)
    {
        editor = sharedPref.edit();
        // The key is a literal rather than an ApiConstant, so getFcmToken must read the very same
        // string.
        editor.putString("FCM_TOKEN",model);
        editor.commit();
    }

    public String getFcmToken(){
        try {
            return sharedPref.getString("FCM_TOKEN", null);
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);
            return null;
        }
    }

    public void setBrowserData(String model)
    {
        editor = sharedPref.edit();
        editor.putString("url_param",model);
        // apply() queues the write asynchronously, unlike the commit() used by the other setters.
        // This class has no reader for url_param.
        editor.apply();
    }

    /**
     * The trending, nearby, wow image and wow video caches repeat the login pattern exactly, each
     * under its own ApiConstant tag. Each getter therefore reads back only what its matching
     * setter wrote.
     */
    public void setTrendingData(BeanTrendingList modelTrending)
    {
        editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(modelTrending);
        editor.putString(ApiConstant.TRENDING_TAG,json);
        editor.commit();
    }

    public BeanTrendingList getTrendingData(){

        try {
            String json = sharedPref.getString(ApiConstant.TRENDING_TAG, null);
            Gson gson = new Gson();
            Type type = new TypeToken<BeanTrendingList>() {
            }.getType();

            try {
                BeanTrendingList object = gson.fromJson(json, type);
                return object;
            } catch (Exception e) {
                return null;
            }
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);
        }
        return null;
    }

    public void setNearByData(BeanNearByPost modelNearBy)
    {
        editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(modelNearBy);
        editor.putString(ApiConstant.NEARBY_TAG,json);
        editor.commit();
    }

    public BeanNearByPost getNearByData(){

        try {
            String json = sharedPref.getString(ApiConstant.NEARBY_TAG, null);
            Gson gson = new Gson();
            Type type = new TypeToken<BeanNearByPost>()
            {}.getType();

            try {
                BeanNearByPost object = gson.fromJson(json, type);
                return object;
            } catch (Exception e) {
                return null;
            }
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);

        }
        return null;
    }

    public void setWowImageData(BeanWowImagePost modelImage)
    {
        editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(modelImage);
        editor.putString(ApiConstant.WOW_POST_IMAGE_TAG,json);
        editor.commit();
    }

    public BeanWowImagePost getWowImageData(){

        try {
            String json = sharedPref.getString(ApiConstant.WOW_POST_IMAGE_TAG, null);
            Gson gson = new Gson();
            Type type = new TypeToken<BeanWowImagePost>() {
            }.getType();

            try {
                BeanWowImagePost object = gson.fromJson(json, type);
                return object;
            } catch (Exception e) {
                return null;
            }
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);

        }
        return null;
    }


    public void setWowVideoData(BeanWowVideoPost modelVideo)
    {
        editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(modelVideo);
        editor.putString(ApiConstant.WOW_POST_VIDEO_TAG,json);
        editor.commit();
    }

    public BeanWowVideoPost getWowVideoData(){
        try {
            String json = sharedPref.getString(ApiConstant.WOW_POST_VIDEO_TAG, null);
            Gson gson = new Gson();
            Type type = new TypeToken<BeanWowVideoPost>()
            {}.getType();

            try {
                BeanWowVideoPost object = gson.fromJson(json, type);
                return object;
            } catch (Exception e) {
                return null;
            }
        }
        catch (NullPointerException e){
            Intent i = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
            i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(i);

        }
        return null;
    }

    /**
     * Files are deleted first; the app data directory also holds the preferences file.
     * editor.clear() with apply() then empties the preferences that SharedPreferences keeps in
     * memory, which deleting the file alone would not reset. Finally the launch activity is
     * restarted.
     */
    public void onLogOut(){
        /*------------ Clear App Data -----------------*/
        clearApplicationData();
        editor.clear();
        editor.apply();
        Intent i = MyApplication.getAppContext().getPackageManager()
                .getLaunchIntentForPackage( MyApplication.getAppContext().getPackageName() );
        i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(i);
    }


    public void clearApplicationData() {
        File cacheDirectory = mContext.getCacheDir();
        // The parent of the cache directory is the app's private data directory. For a cache at
        // <data>/cache this yields <data>, so cache itself and every sibling of it are candidates
        // for deletion.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // Only the top-level entry named lib is kept; everything else at that level is
                // removed recursively.
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. For a folder a holding a file b, b is deleted first, then a. The
     * first failure returns false at once and leaves the remaining siblings in place. A plain file
     * skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
