package cn.mitano.newsdigest.ui.model;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.BaseModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;

/**
 * Usage statistics sent to the server: the app's start and, at exit, how long it was used.
 */
public class StatisticsSource {
    private final Context mContext;

    private StatisticsSource(Context context) {
        mContext = context;
    }

    public static StatisticsSource getInstance(Context context) {
        return new StatisticsSource(context);
    }

    public void startApp(NetWorkCallBack callBack) {
        VolleyManager.getInstance(mContext).get(mContext,
                VolleyManager.SERVER + "/app/report/start?source=statistics", BaseModel.class, callBack);
    }

    public void exitApp(NetWorkCallBack callBack, long duration) {
        VolleyManager.getInstance(mContext).get(mContext,
                VolleyManager.SERVER + "/app/report/exit?duration=" + duration, BaseModel.class, callBack);
    }
}
