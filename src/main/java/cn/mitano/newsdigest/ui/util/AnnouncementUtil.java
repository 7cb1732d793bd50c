package cn.mitano.newsdigest.ui.util;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.data.PopData;

/**
 * Asks the server for the announcement to pop up at start.
 */
public class AnnouncementUtil {

    public static void showPopupNotice(Context context, NetWorkCallBack callBack) {
        VolleyManager.getInstance(context).get(context, VolleyManager.SERVER + "/app/popup", PopData.class, callBack);
    }
}
