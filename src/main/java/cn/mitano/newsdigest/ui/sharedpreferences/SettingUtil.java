package cn.mitano.newsdigest.ui.sharedpreferences;

import android.content.Context;

import java.util.Locale;

/**
 * The user's settings. The interface language is the device's until one is stored.
 */
public class SettingUtil {
    private static final String NAME = "setting";

    public static String getInterfaceLanguage(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getString("language", Locale.getDefault().getLanguage());
    }
}
