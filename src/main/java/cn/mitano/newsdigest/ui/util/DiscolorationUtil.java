package cn.mitano.newsdigest.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import cn.mitano.newsdigest.R;

/**
 * Keeps the ids of the articles read (in SharedPreferences, so across restarts) and greys their
 * titles.
 */
public class DiscolorationUtil {
    private static DiscolorationUtil instance;

    private Context mContext;
    private SharedPreferences mPrefs;

    private DiscolorationUtil(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences("read_articles", Context.MODE_PRIVATE);
    }

    public static synchronized DiscolorationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DiscolorationUtil(context);
        }
        return instance;
    }

    public void insert(String articleId) {
        mPrefs.edit().putBoolean(articleId, true).apply();
    }

    /**
     * Greys the title of a read article and gives any other its normal colour.
     */
    public void initColor(String articleId, TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(
                mPrefs.getBoolean(articleId, false) ? R.color.discolor_read : R.color.discolor_normal));
    }

    public void setClickColor(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.discolor_read));
    }
}
