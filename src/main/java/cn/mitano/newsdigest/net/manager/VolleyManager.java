package cn.mitano.newsdigest.net.manager;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.volley.VolleyErrorUtil;
import cn.mitano.newsdigest.net.volley.VolleyGetRequest;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's request queue. Every request of the app goes through it.
 */
public class VolleyManager {

    public static final String SERVER = "https://k1.newsapp.example";

    /**
     * The setting that points the app at another server: when the system property
     * newsdigest.server is set, its value replaces SERVER in every request's URL.
     */
    public static final String SERVER_SETTING = "newsdigest.server";

    private static VolleyManager instance;
    private final RequestQueue normalQueue;

    private VolleyManager(Context context) {
        normalQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String server = System.getProperty(SERVER_SETTING);
                if (server != null && server.length() > 0 && originalUrl.startsWith(SERVER)) {
                    return server + originalUrl.substring(SERVER.length());
                }
                return originalUrl;
            }
        }));
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getNormalQueue() {
        return normalQueue;
    }

    /**
     * GETs url, reads the answer as clazz and hands it, or the error, to callBack.
     */
    public <T> void get(final Context context, String url, Class<T> clazz, final NetWorkCallBack callBack) {
        VolleyGetRequest<T> request = new VolleyGetRequest<>(url, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(context, error));
            }
        }, context);
        request.setShouldCache(false);
        normalQueue.add(request);
    }
}
