/*
 * Boots the app under Robolectric the way the launcher does: it starts the manifest's launch
 * activity, lets the main looper run past the splash delay, then starts the activity the splash
 * asked for and returns it as MainActivity. ShopPage's setup calls launch, and splash is kept in a
 * static so tests can inspect it later.
 */
package cn.evmerio.pintuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.evmerio.pintuan.ponto.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as Android does: the manifest's launcher activity, then
 * the screen it opens. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static Activity splash;

    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Three seconds of simulated time outlast the splash's 2000 ms delayed post, so its
        // runnable has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());
        System.out.println("WebView loaded " + shadowOf(WhaleApplication.mWebView).getLastLoadedUrl());
        return main;
    }

    private static Activity start(Intent intent) throws Exception {
        // Resolves the class from the intent's component; setup creates, starts and resumes the
        // activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(activity, intent).setup().get();
        System.out.println("showing " + shown.getLocalClassName());
        return shown;
    }

    @Test
    public void run() throws Exception {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("showing " + MainActivity.mInstance.getLocalClassName());
    }
}
