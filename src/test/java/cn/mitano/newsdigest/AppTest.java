package cn.mitano.newsdigest;

import android.os.Looper;

import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: a fresh stand-in per class,
 * and the setting that points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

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
