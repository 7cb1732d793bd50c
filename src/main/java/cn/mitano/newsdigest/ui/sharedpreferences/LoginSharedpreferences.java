package cn.mitano.newsdigest.ui.sharedpreferences;

import android.content.Context;

/**
 * The signed-in user; an empty id means nobody is signed in.
 */
public class LoginSharedpreferences {
    private static final String NAME = "login";

    public static String getUserId(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("userId", "");
    }

    public static void setUserId(Context context, String userId) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("userId", userId).apply();
    }
}
