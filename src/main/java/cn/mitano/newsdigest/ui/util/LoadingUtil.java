package cn.mitano.newsdigest.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import cn.mitano.newsdigest.R;

/**
 * The app's one loading overlay: a dialog with a spinner over the screen it is bound to.
 */
public class LoadingUtil {
    private static LoadingUtil instance;
    private Dialog dialog;
    private Context boundTo;

    public static synchronized LoadingUtil getInstance() {
        if (instance == null) {
            instance = new LoadingUtil();
        }
        return instance;
    }

    /**
     * Binds the overlay to activity; the one bound before is closed.
     */
    public void initLoading(Activity activity) {
        hideLoading();
        boundTo = activity;
        dialog = new Dialog(activity, R.style.my_dialog);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
    }

    public void showLoading(Context context) {
        if (dialog == null || boundTo != context) {
            initLoading((Activity) context);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
