package cn.mitano.newsdigest.ui.model;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.BaseModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;

/**
 * Tells the server's app monitor that the app started.
 */
public class AppMonitorSource {
    private final Context mContext;

    private AppMonitorSource(Context context) {
        mContext = context;
    }

    public static AppMonitorSource getInstance(Context context) {
        return new AppMonitorSource(context);
    }

    public void startApp(NetWorkCallBack callBack) {
        VolleyManager.getInstance(mContext).get(mContext,
                VolleyManager.SERVER + "/app/report/start?source=monitor", BaseModel.class, callBack);
    }
}
