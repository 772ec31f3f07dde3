/*
 * Resolves the launcher intent from the manifest, checks that it targets SplashActivity and starts
 * the splash with it. The delay before the next screen is measured by advancing the main looper's
 * clock rather than by waiting.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.os.Looper;

import com.dorroro.chat.lifefeaturesapp.View.Register.GetStartedActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's launcher opens the intro without a stored login and the main screen with one, and closes. */
public class LaunchTest extends AppTestBase {

    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must name SplashActivity as the launcher.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return start(SplashActivity.class, launcher);
    }

    @Test
    public void withoutLoginOpensGetStartedAfterTwoSeconds() {
        SplashActivity splash = launch();
        // At 1900 ms nothing has been started yet; 200 ms more, 2100 ms in all, starts
        // GetStartedActivity, so the delay falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GetStartedActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void withStoredLoginOpensMain() {
        // Signing in before launch leaves a login for the splash to find.
        login("launch@example.com");
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // After starting MainActivity the splash finishes itself.
        assertTrue(splash.isFinishing());
    }
}
