package cn.mitano.newsdigest.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.util.PhoneUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The start-up announcement: an image that opens its click URL as an article when tapped.
 */
public class AnnouncementDialog extends Dialog {
    private final Context mContext;
    private final SimpleDraweeView image;
    private String clickUrl;

    public AnnouncementDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        image = new SimpleDraweeView(context);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItemData data = new NewsItemData();
                data.setArtUrl(clickUrl);
                GoActivityUtil.goActivity(mContext, data);
                dismiss();
            }
        });
        setContentView(image, new ViewGroup.LayoutParams(PhoneUtil.dip2px(context, 280), PhoneUtil.dip2px(context, 380)));
    }

    public void setData(String imageUrl, String clickUrl) {
        this.clickUrl = clickUrl;
        image.setImageURI(imageUrl);
    }
}
