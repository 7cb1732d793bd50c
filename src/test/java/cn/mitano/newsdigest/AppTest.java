package cn.mitano.newsdigest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.stub.StubServer;
import cn.mitano.newsdigest.ui.data.NewsItemData;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: a fresh stand-in per class,
 * and the setting that points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty(VolleyManager.SERVER_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(VolleyManager.SERVER_SETTING);
    }

    /** Screens left open would still answer the next test's events. */
    @After
    public void destroyStarted() {
        started.forEach(ActivityController::destroy);
    }

    /** Starts a screen, closed again after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The list's row at position, scrolled into view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The id of the article that activity opened last. */
    public static String opened(Activity activity) {
        return ((NewsItemData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).getArticleId();
    }

    /** URLs of the requests answered from now on. */
    public static List<String> finished() {
        List<String> done = new CopyOnWriteArrayList<>();
        VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getNormalQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        return done;
    }

    /**
     * An address on this machine where nothing listens, for a server that can't be reached.
     */
    public static String unreachableUrl() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper until condition holds, as the app's answers arrive from the network.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
