/*
 * Checks that VolleyErrorUtil.disposeError turns four kinds of Volley failure into user-facing
 * messages. No connection and timeout each map to their own string resource. A server error whose
 * body is JSON yields the body's message field. A server error whose body is not JSON falls back
 * to the generic server string, with the status code added in parentheses.
 */
package cn.mitano.newsdigest.net;

import android.content.Context;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.volley.VolleyErrorUtil;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VolleyErrorUtilTest {

    @Test
    public void eachKindOfFailureGetsItsOwnMessage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.error_no_connection),
                VolleyErrorUtil.disposeError(context, new NoConnectionError()).getMessage());
        assertEquals(context.getString(R.string.error_timeout),
                VolleyErrorUtil.disposeError(context, new TimeoutError()).getMessage());
        // Encoded as UTF-8 explicitly, because the message is not ASCII and the platform default
        // charset could differ.
        byte[] body = "{\"message\":\"请先登录\"}".getBytes(StandardCharsets.UTF_8);
        assertEquals("请先登录",
                VolleyErrorUtil.disposeError(context, new ServerError(new NetworkResponse(401, body, false, 0, null))).getMessage());
        // The body "<html>" is not JSON, so with status 502 the expected text is the generic
        // server string followed by " (502)".
        assertEquals(context.getString(R.string.error_server) + " (502)",
                VolleyErrorUtil.disposeError(context, new ServerError(new NetworkResponse(502, "<html>".getBytes(), false, 0, null))).getMessage());
    }
}
