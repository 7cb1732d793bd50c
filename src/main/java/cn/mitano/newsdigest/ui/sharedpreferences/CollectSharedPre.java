package cn.mitano.newsdigest.ui.sharedpreferences;

import android.content.Context;

/**
 * Whether the collected-articles list is in edit mode.
 */
public class CollectSharedPre {
    private static final String NAME = "collect";

    public static boolean getEdit(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("edit", false);
    }
}
