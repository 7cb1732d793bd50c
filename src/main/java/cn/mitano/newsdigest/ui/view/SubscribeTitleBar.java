package cn.mitano.newsdigest.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.util.PhoneUtil;

/**
 * Top bar of a subscription page: back, title and the subscribe button. Over the top of the list
 * it is clear with white content; scrolled down it turns white with dark content.
 */
public class SubscribeTitleBar extends FrameLayout {
    /** The scroll offset from which the bar is fully white. */
    private static final int SOLID_OFFSET = 124;

    private final ImageView leftImage;
    private final TextView titleText;
    private final ImageView rightImage;
    private OnRightListener onRightListener;

    public interface OnRightListener {
        void onClickRight(View v);
    }

    public SubscribeTitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = PhoneUtil.dip2px(context, 40);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.back_white_btn);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        titleText.setTextSize(18);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightImage = new ImageView(context);
        rightImage.setImageResource(R.drawable.subscription_btn_white);
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightListener != null) {
                    onRightListener.onClickRight(v);
                }
            }
        });
        addView(rightImage, new LayoutParams(size * 2, size, Gravity.END | Gravity.CENTER_VERTICAL));
        setColor(0, false);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Fades the bar from clear to white as the list scrolls down to SOLID_OFFSET, and picks the
     * subscribed icon that shows on that background.
     */
    public void setColor(int scrollY, boolean isSub) {
        int alpha = Math.max(0, Math.min(255, scrollY * 255 / SOLID_OFFSET));
        setBackgroundColor(alpha << 24 | 0xFFFFFF);
        boolean isTop = scrollY < SOLID_OFFSET;
        titleText.setTextColor(isTop ? 0xFFFFFFFF : 0xFF222222);
        if (isSub) {
            setRightImage(isTop ? R.drawable.subscription_w : R.drawable.subscription_b);
        }
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Shows the subscribe button fully opaque again.
     */
    public void setRightImageAlpha() {
        rightImage.setAlpha(1f);
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }
}
