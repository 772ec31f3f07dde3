package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.Retrofit.APIClientMain;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once on loopback and points the app at it, before any app class
 * reads the address. Each test signs in its own user through ApiController and stores the login as
 * LoginActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ApiServer server = ApiServer.start(0);

    static {
        System.setProperty("lifefeatures.baseUrl", "http://127.0.0.1:" + server.getPort() + "/life/");
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Signs in through sociallogin and stores the login as LoginActivity does. */
    protected static BeanLogin login(String email) {
        final SuperClassCastBean[] answer = new SuperClassCastBean[1];
        new ApiController(new ApiResponseListener() {
            @Override
            public void onError(String tag) {
            }

            @Override
            public void onFailure(String tag) {
            }

            @Override
            public void onSuccess(String tag, SuperClassCastBean response) {
                answer[0] = response;
            }
        }).socialLogin("", email, "Google", "", "id-" + email);
        waitFor(() -> answer[0] != null);
        BeanLogin beanLogin = (BeanLogin) answer[0];
        new CommonSharedPref(RuntimeEnvironment.getApplication()).setLoginData(beanLogin);
        return beanLogin;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /**
     * Runs the action with no server to reach: the app's HTTP client drops its open connections and
     * is routed through a proxy on a closed loopback port until the action returns.
     */
    protected static void withoutServer(Runnable action) {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ((OkHttpClient) APIClientMain.getClient().callFactory()).connectionPool().evictAll();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        System.setProperty("http.nonProxyHosts", "none.invalid");
        try {
            action.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }
}
