package support;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.ads2.InterstitialAdManager;

import butterknife.internal.DebouncingOnClickListener;

import com.hot.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.RemoteConfig;
import reflect.cache.EventBus;
import share.ShareDetailServer;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.dialog.SCustomDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the share-detail stub server on 127.0.0.1, the app's own task on
 * top, and the main looper driven by the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShareDetailServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShareDetailServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpHost() throws Exception {
        SPUtils.put("share_api_host", server.baseUrl());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        // The singletons outlive a test: wait for this test's init, forget the last test's receivers.
        await(() -> DownloadManager.getInstance().context == app());
        clear(DownloadManager.getInstance(), "listeners");
        clear(EventBus.getDefault(), "subscriptions");
        // FileProvider keeps the first test's folders; ButterKnife stays off after an unidled click.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /** Remote-config switches, the held interstitial and forced logging are static: reset after each test. */
    @After
    public void resetSwitches() {
        RemoteConfig.values.clear();
        InterstitialAdManager.ad = null;
        AnalyticsUtil.FORCE_LOG_MODE = false;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static MainActivity launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** ButterKnife takes no click until the main looper ran its re-enable task. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The SCustomDialog the activity shows under its class name, or null. */
    protected static SCustomDialog dialog(FragmentActivity a) {
        idle();
        return (SCustomDialog) a.getSupportFragmentManager().findFragmentByTag(a.getClass().getName());
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Drives the main looper while background threads work, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void clear(Object owner, String name) throws Exception {
        ((List<?>) field(owner.getClass(), name).get(owner)).clear();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
