package com.dorroro.chat.lifefeaturesapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Retrofit.APIClientMain;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import apiserver.ApiServer;
import apiserver.Store;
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

    /**
     * FileProvider keeps its roots in a static map; Robolectric gives every test new directories
     * but keeps the class, so the map is emptied before each test.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Lets the requests a test started answer before the next test, whose looper they would reach. */
    @After
    public void finishRequests() {
        waitFor(() -> ((OkHttpClient) APIClientMain.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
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
            public void onError(String message) {
            }

            @Override
            public void onFailure(String message) {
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
        System.setProperty("http.nonProxyHosts", "");
        try {
            action.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** Writes a red PNG of the given size to the cache dir, as a picked picture. */
    protected static File writePng(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Sends one request through ApiController as the app does; fails unless the server accepts it. */
    protected static SuperClassCastBean api(Consumer<ApiController> request) {
        Object[] answer = new Object[1];
        request.accept(new ApiController(new ApiResponseListener() {
            @Override
            public void onError(String message) {
                answer[0] = message;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }

            @Override
            public void onSuccess(String tag, SuperClassCastBean response) {
                answer[0] = response;
            }
        }));
        waitFor(() -> answer[0] != null);
        if (!(answer[0] instanceof SuperClassCastBean)) {
            fail("refused: " + answer[0]);
        }
        return (SuperClassCastBean) answer[0];
    }

    /** Posts the text encoded, with a PNG when picture is set, as UserSendPostActivity does; returns the stored post. */
    protected static Store.Post addPost(BeanLogin author, String text, boolean picture) throws IOException {
        String id = "" + author.getData().getId();
        String message = Util.encodeMessage(text);
        if (picture) {
            File png = writePng("post.png", 8, 8);
            api(c -> c.postWithImage(Util.getRequestBody(id), Util.getRequestBody(message), Util.getRequestBody(""),
                    Util.getRequestBody(""), Util.getFilePart("post_img", png.getPath())));
        } else {
            api(c -> c.postWithoutImage(id, message, "", ""));
        }
        return server.getStore().getPostsOf(author.getData().getId()).get(0);
    }

    /** The bound row whose view textId shows text, laying the list out at each position; null if none. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int textId, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text.equals(((TextView) holder.itemView.findViewById(textId)).getText().toString())) {
                return holder;
            }
        }
        return null;
    }

    /** Waits until a bound row of the list shows text in its view textId, and returns that row's view. */
    protected static View rowShowing(RecyclerView list, int textId, String text) {
        waitFor(() -> row(list, textId, text) != null);
        return row(list, textId, text).itemView;
    }

    /** The texts of the TextViews ids under root, joined by "|". */
    protected static String text(View root, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) root.findViewById(ids[i])).getText());
        }
        return texts.toString();
    }
}
