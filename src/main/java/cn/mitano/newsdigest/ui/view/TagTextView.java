package cn.mitano.newsdigest.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small tag label of a row.
 */
public class TagTextView extends TextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextContent(String text) {
        setText(text);
    }
}
