/*
 * Binds a news item that has audio to a list row. The row shows an optional coloured tag, the
 * collect check state, the title, the source, the elapsed publish time and a cover image. Tapping
 * the cover switches playback on or off through the shared AudioPlayUitl instance and uses the
 * item's own audioPlay flag to decide which. Tapping the row opens the article, records it with
 * DiscolorationUtil and recolours the title one second later. Each bind ends with initColor, so a
 * reused row shows the stored read colour for its current article.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.constant.AudioConstant;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.event.AudioEvent;
import cn.mitano.newsdigest.ui.util.AudioPlayUitl;
import cn.mitano.newsdigest.ui.util.DateUtil;
import cn.mitano.newsdigest.ui.util.DiscolorationUtil;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.TagTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AudioConstant, which brings that interface's constants into scope.
 */
public class NewsTypeAudioOneViewHolder extends RecyclerView.ViewHolder implements AudioConstant {
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;//tagTextView
    SimpleDraweeView image;

    private ImageView playStateBtn;

    private RelativeLayout audioRootLayout;
    ImageView check;


    public NewsTypeAudioOneViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        source = (TextView) itemView.findViewById(R.id.source);
        time = (TextView) itemView.findViewById(R.id.time);
        type = (TagTextView) itemView.findViewById(R.id.type_icon);

        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        playStateBtn = (ImageView) itemView.findViewById(R.id.img_play_state);
        audioRootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_audio_root);
        check = (ImageView) itemView.findViewById(R.id.check);
    }



    /**
     * Takes the item object directly, not JSON. position is handed to the audio player along with
     * the audio URL and the article id.
     */
    public void updateView(Context mContext, final NewsItemData data,final int position) {

        // The tag color arrives in "0x" form; "0xFF3300" becomes "#FF3300". Color.parseColor
        // throws on a value it cannot read. A tag without a color takes the source's.
        if (!TextUtils.isEmpty(data.getTag())) {
            type.setVisibility(View.VISIBLE);
            type.setTextContent(data.getTag());
            type.setTextColor(TextUtils.isEmpty(data.getTagcolor()) ? source.getCurrentTextColor()
                    : Color.parseColor(data.getTagcolor().replace("0x", "#")));
        } else {
            type.setVisibility(View.GONE);
        }

        // The check icon reflects the item's select flag, and both states are set explicitly so a
        // reused row never keeps the other icon.
        if (data.isSelect()){
            check.setImageResource(R.drawable.user_collect_s);
        }else {
            check.setImageResource(R.drawable.user_collect_circle);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            title.setText(Html.fromHtml(data.getTitle()));
        } else {
            title.setText("");
        }
        // An empty source name leaves the previous bind's text in place.
        if (!TextUtils.isEmpty(data.getSourceName())) {
            source.setText(data.getSourceName());
        }
        // DateUtil turns pubTime into a relative time text. The context is needed for its string
        // resources or locale.
        time.setText(DateUtil.ElapsedTime(data.getPubTime(), mContext));
        if (data.getImages() != null && data.getImages().size() > 0) {
            image.setImageURI(Uri.parse(data.getImages().get(0)));
        } else {
            image.setImageURI((Uri) null);
        }

        //播放音频
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playing state lives on the data item, not on the view, so it survives
                // rebinding. A second tap on the same item stops playback and clears the flag.
                if (data.isAudioPlay()) {
                    data.setAudioPlay(false);
                    AudioPlayUitl.getInstance().stopPlay();
                } else {
                    data.setAudioPlay(true);
                    // An AudioEvent with state 6 is posted before playback starts, so subscribers
                    // learn of the change before the new audio begins.
                    AudioEvent event = new AudioEvent(-1);
                    event.setState(6);
                    EventBus.getDefault().post(event);
                    AudioPlayUitl.getInstance().play(data.getAudioUrl(),0,position,data.getArticleId());
                }
            }
        });



        audioRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoActivityUtil.goActivity(mContext, data);
                // The article id is recorded first. After 1000 ms the title is recoloured on the
                // view's own handler, following the article screen launched just before.
                DiscolorationUtil.getInstance(mContext).insert(data.getArticleId());
                title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DiscolorationUtil.getInstance(mContext).setClickColor(title);
                    }
                }, 1000);
            }
        });
        // Runs on every bind after the listeners are set, and colours the title from the stored
        // record for this article id.
        DiscolorationUtil.getInstance(mContext).initColor(data.getArticleId(),title);
    }
}
