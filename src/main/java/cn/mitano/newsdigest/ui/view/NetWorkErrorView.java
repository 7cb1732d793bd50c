package cn.mitano.newsdigest.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.mitano.newsdigest.R;

/**
 * Covers a page while it loads (a spinner) or after it failed (a tap-to-retry text).
 */
public class NetWorkErrorView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView errorText;

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(context);
        errorText.setText(R.string.network_error);
        errorText.setTextColor(0xFF333333);
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    public void showError() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }
}
