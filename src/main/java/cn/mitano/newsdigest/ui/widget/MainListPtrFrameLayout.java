package cn.mitano.newsdigest.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The pull-to-refresh frame of the home lists, with the library's classic header.
 */
public class MainListPtrFrameLayout extends PtrClassicFrameLayout {

    public MainListPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
