package cn.mitano.newsdigest.ui.sharedpreferences;

import android.content.Context;

/**
 * Which menus the user subscribes to, kept on the device.
 */
public class SubscribeUtil {
    private static final String NAME = "subscribe";

    public static boolean isSubscribe(Context context, String menuId) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(menuId, false);
    }

    public static void setSubscribe(Context context, String menuId, boolean isSubscribe) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(menuId, isSubscribe).apply();
    }
}
