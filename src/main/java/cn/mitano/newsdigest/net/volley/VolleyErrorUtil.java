/*
 * Maps a Volley error to an ErrorConnectModel: no connection and timeout get fixed strings, while
 * a server answer gets its JSON message, or else the generic server string with the status code.
 */
package cn.mitano.newsdigest.net.volley;

import android.content.Context;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * Turns a Volley failure into the message that the user is shown.
 */
public class VolleyErrorUtil {

    public static ErrorConnectModel disposeError(Context context, VolleyError error) {
        if (error instanceof NoConnectionError) {
            return new ErrorConnectModel(context.getString(R.string.error_no_connection));
        }
        if (error instanceof TimeoutError) {
            return new ErrorConnectModel(context.getString(R.string.error_timeout));
        }
        // Errors that have no answer, such as a ParseError built from an exception, get the
        // generic text with no code.
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return new ErrorConnectModel(context.getString(R.string.error_server));
        }
        // The server explains a refusal in a JSON body's message.
        String message = null;
        try {
            ErrorConnectModel body = new Gson().fromJson(new String(response.data, Charset.forName("UTF-8")), ErrorConnectModel.class);
            message = body == null ? null : body.getMessage();
        } catch (RuntimeException ignored) {
        }
        // A body that is empty, is not JSON or has no message ends here: a 403 with body {} shows
        // the server text followed by (403).
        if (message == null || message.length() == 0) {
            message = context.getString(R.string.error_server) + " (" + response.statusCode + ")";
        }
        return new ErrorConnectModel(message);
    }
}
