/*
 * Binds a second audio news layout that has no source or tag: the collect check, the title, the
 * elapsed time and a cover image. Tapping the row opens the article through GoActivityUtil,
 * records the article id with DiscolorationUtil and recolours the title after one second. Each
 * bind finishes with initColor so the title matches the stored read state of the current article.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.DateUtil;
import cn.mitano.newsdigest.ui.util.DiscolorationUtil;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.TagTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsTypeAudioTwoViewHolder extends RecyclerView.ViewHolder{
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;//tagTextView
    SimpleDraweeView image;

    private RelativeLayout audioRootLayout;
    ImageView check;
    /**
     * Only the title, time, image, root layout and check are looked up. source and type stay null,
     * and updateView never touches them.
     */
    public NewsTypeAudioTwoViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        time = (TextView) itemView.findViewById(R.id.time);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        audioRootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_audio_root);
        check = (ImageView) itemView.findViewById(R.id.check);
    }


    /**
     * Takes the item object directly. Nothing here starts audio, and the only click target is the
     * root layout.
     */
    public void updateView(Context mContext, final NewsItemData data) {

        // Both icon states are set explicitly, so a recycled row never carries over the previous
        // item's collect state.
        if (data.isSelect()){
            check.setImageResource(R.drawable.user_collect_s);
        }else {
            check.setImageResource(R.drawable.user_collect_circle);
        }
        // An empty title or no image clears what the previous bind showed.
        if (!TextUtils.isEmpty(data.getTitle())) {
            title.setText(Html.fromHtml(data.getTitle()));
        } else {
            title.setText("");
        }
        // DateUtil renders pubTime as time elapsed since publication.
        time.setText(DateUtil.ElapsedTime(data.getPubTime(),mContext));
        if (data.getImages() != null && data.getImages().size() > 0) {
            image.setImageURI(Uri.parse(data.getImages().get(0)));
        } else {
            image.setImageURI((Uri) null);
        }

        // Opening the article comes first. The article id is recorded before the delayed recolour,
        // which runs 1000 ms later on the title view's handler.
        audioRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoActivityUtil.goActivity(mContext, data);
                DiscolorationUtil.getInstance(mContext).insert(data.getArticleId());
                title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DiscolorationUtil.getInstance(mContext).setClickColor(title);

                    }
                },1000);
            }
        });
        // Runs on every bind, so the title's colour always follows the read record for this row's
        // current article id.
        DiscolorationUtil.getInstance(mContext).initColor(data.getArticleId(),title);
    }
}
