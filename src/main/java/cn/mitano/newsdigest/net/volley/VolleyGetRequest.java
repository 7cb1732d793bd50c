/*
 * A Volley GET that reads a UTF-8 JSON body into clazz with Gson and hands the result to the
 * listener. The user id is read from LoginSharedpreferences once, when the request is built, and
 * is sent as a header on each attempt.
 */
package cn.mitano.newsdigest.net.volley;

import android.content.Context;

import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A GET whose JSON answer is read into clazz with Gson. The stored user goes with it in the
 * userId header.
 */
public class VolleyGetRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final String userId;

    public VolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                            Response.ErrorListener errorListener, Context context) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        this.userId = LoginSharedpreferences.getUserId(context);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // When no id is stored, the map stays empty and no header is sent.
        if (userId != null && userId.length() > 0) {
            headers.put("userId", userId);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Runs on a Volley worker thread. Malformed JSON becomes a ParseError for the error
        // listener, and an empty body parses to null, which is still delivered as a success.
        try {
            String json = new String(response.data, Charset.forName("UTF-8"));
            return Response.success(new Gson().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
