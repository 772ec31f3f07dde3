/*
 * Walks through the settings screen. Each of three rows opens the web-view screen with its title
 * and server page, and the served body must match the store's page content. Then a page-load
 * error, clear cache and log out are checked. The rows are checked in one loop over three parallel
 * arrays, which must keep the same length and order. Clear cache comes before log out and must
 * leave the login in place.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.View.Register.SplashActivity;
import com.dorroro.chat.lifefeaturesapp.View.Setting.SettingActivity;
import com.dorroro.chat.lifefeaturesapp.View.Setting.SettingWebViewAcivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /** About us, Feedback and Privacy open the server's pages (a failing page is not reloaded); clear cache empties the cache and keeps the login; log out clears the login and restarts once. */
    @Test
    public void pagesCacheAndLogout() throws Exception {
        login("settings@example.com");
        SettingActivity settings = start(SettingActivity.class);
        // rows[i], pages[i] and titles[i] describe the same settings row.
        int[] rows = {R.id.tvAbout, R.id.tvFeedback, R.id.tvPrivacySetting};
        String[] pages = {"about_us", "feedback", "privacy"}, titles = {"About us", "Feedback", "Privacy Policy"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            SettingWebViewAcivity web = start(SettingWebViewAcivity.class, nextStarted(settings));
            assertEquals(titles[i], text(web.getWindow().getDecorView(), R.id.tvTitle));
            // The shadow records the last URL given to the web view.
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(ApiConstant.baseUrl + pages[i], url);
            // Fetches the same URL directly and compares the body, decoded as UTF-8, with the
            // store's page text.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals(server.getStore().content.pages.get(pages[i]), new String(in.readAllBytes(), "UTF-8"));
            }
        }
        click(settings, R.id.tvAbout);
        SettingWebViewAcivity web = start(SettingWebViewAcivity.class, nextStarted(settings));
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Reports a connection error for the about_us page to the installed client.
        client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "unreachable", ApiConstant.baseUrl + "about_us");
        // After the error the same client stays installed and the progress bar is hidden.
        assertSame(client, shadowOf(view).getWebViewClient());
        assertFalse(shown(web.findViewById(R.id.progressBar)));
        // A file put in the cache directory must be gone after clear cache.
        File cached = new File(settings.getCacheDir(), "cached.tmp");
        assertTrue(cached.createNewFile());
        click(settings, R.id.tvClearcache);
        assertFalse(cached.exists());
        assertNotNull(new CommonSharedPref(settings).getLoginData());

        // A login is stored right before log out, so the null below comes from log out itself.
        login("settings@example.com");
        // Empties the application's started list so only log out's launches are counted.
        shadowOf(settings.getApplication()).clearNextStartedActivities();
        click(settings, R.id.tvLogout);
        assertNull(new CommonSharedPref(settings).getLoginData());
        // SplashActivity must be started, and the second poll must find nothing more, so it starts
        // once.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(settings.getApplication()).getNextStartedActivity());
    }
}
