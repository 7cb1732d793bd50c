/*
 * Builds the bar in code rather than from a layout. A back button at the start edge passes a tap
 * to the hosting Activity's onBackPressed, and a white 18sp title sits over the whole bar.
 * setTitle replaces the title's text at any time after construction.
 */
package cn.mitano.newsdigest.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;

/**
 * A screen's top bar: a back button that closes the screen, and the title.
 */
public class TitleBar extends FrameLayout {
    private final TextView titleText;

    public TitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        Button back = new Button(context);
        back.setText(R.string.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view is inflated with a Context that is not an Activity itself, such as
                // a wrapper around one, the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        // Opaque white in ARGB form, 0xAARRGGBB.
        titleText.setTextColor(0xFFFFFFFF);
        // The one-argument setTextSize takes scaled pixels, so the size follows the user's font
        // scale.
        titleText.setTextSize(18);
        // Both children sit in the same FrameLayout, so the title is centred on the full bar
        // width, not on the space beside the button, and a long title can run under the button.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
