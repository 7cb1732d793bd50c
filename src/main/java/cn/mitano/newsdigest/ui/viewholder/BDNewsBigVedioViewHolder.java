/*
 * Binds one Baidu video entry, passed in as a JSON string, to a list row. Each updateView call
 * parses the string with Gson, fills the title and source, and loads the thumbnail through a
 * Fresco controller. A tap on the thumbnail posts a VideoEvent on the default EventBus and hides
 * the thumbnail frame. A tap on the title builds a NewsItemData and hands it to GoActivityUtil.
 * The constructor looks up the views once, and updateView rebinds them and replaces both listeners
 * each time the row is reused.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.BaiDuVideoItemData;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.event.VideoEvent;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.TagTextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class BDNewsBigVedioViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;
    TextView comment_num;
    SimpleDraweeView image;
    /**
     * mengImg is an overlay above the thumbnail. It is shown when a thumbnail URL exists and
     * hidden when there is none or when loading fails.
     */
    SimpleDraweeView mengImg;

    /**
     * updateView makes this frame visible on every bind, because the thumbnail click hides it and
     * a recycled row would otherwise stay hidden.
     */
    private FrameLayout imageLayout;
    /**
     * Replaced on every title click, so it holds only the item built by the most recent click.
     */
    NewsItemData mData;

    public BDNewsBigVedioViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        source = (TextView) itemView.findViewById(R.id.source);
        time = (TextView) itemView.findViewById(R.id.time);
        type = (TagTextView) itemView.findViewById(R.id.type_icon);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        imageLayout = (FrameLayout) itemView.findViewById(R.id.showview);
        mengImg = (SimpleDraweeView) itemView.findViewById(R.id.image_meng);
    }

    /**
     * The JSON is parsed again on every bind. postion is the adapter position, and the click
     * listener sends it inside the VideoEvent.
     */
    public void updateView(final Context mContext, String data, final int postion) {
        final BaiDuVideoItemData itemData = new Gson().fromJson(data, BaiDuVideoItemData.class);
        // This row type never shows the tag view.
        type.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemData.getTitle())) {
            title.setText(Html.fromHtml(itemData.getTitle()));
        } else {
            title.setText("");
        }
        // An empty source name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(itemData.getSource().name)) {
            source.setText(itemData.getSource().name);
        }
        imageLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(itemData.getThumbUrl())) {
            Uri uri = Uri.parse("https:" + itemData.getThumbUrl());

            mengImg.setVisibility(View.VISIBLE);
            // Auto-play is on, so an animated thumbnail starts as soon as it loads.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true);
            // Only onFailure does anything. It hides the overlay so it does not sit over an image
            // that failed to load. The other callbacks are left empty.
            DraweeController controller = controllerBuilder.setControllerListener(new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {


                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    mengImg.setVisibility(View.GONE);
                }

                @Override
                public void onRelease(String id) {

                }
            }).build();
            image.setController(controller);
        } else {
            // With no thumbnail, the view gets the bare "http" URI, which replaces the previous
            // bind's image, and the overlay is hidden.
            image.setImageURI(Uri.parse("http"));
            mengImg.setVisibility(View.GONE);
        }

        //播放视频
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no video URL, a short toast appears and no event is posted.
                if (TextUtils.isEmpty(itemData.getUrl())) {
                    Toast.makeText(mContext, "哎呀，视频走丢了", Toast.LENGTH_SHORT).show();
                } else {
                    // The event carries the row position and the video URL. It goes to whichever
                    // subscriber is registered on the default EventBus, and then this row's
                    // thumbnail frame is hidden until the next bind.
                    VideoEvent videoEvent = new VideoEvent(0);
                    videoEvent.setPostion(postion);
                    Log.e("tag", "setOnClickListener=" + postion);
                    videoEvent.setVideoUrl(itemData.getUrl());
                    EventBus.getDefault().post(videoEvent);
                    imageLayout.setVisibility(View.GONE);
                }

            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new NewsItemData is built per click, with content type 0. The article and
                // share URLs take the ext wap URL with "/wm/" replaced by "/appdoc/". If ext is
                // null, both stay unset.
                mData = new NewsItemData();
                mData.setContentType(0);
                if (itemData.getExt() != null) {
                    mData.setArtUrl(itemData.getExt().wapUrl.replace("/wm/", "/appdoc/"));
                    mData.setArticleId(itemData.getExt().outid);
                    mData.setShareUrl(itemData.getExt().wapUrl.replace("/wm/", "/appdoc/"));
                }
                mData.setShareTitle(itemData.getTitle());
                // The share image gets the same "https:" prefix as the thumbnail, so it works only
                // for a scheme-relative URL.
                mData.setShareImgUrl("https:" + itemData.getThumbUrl());
                mData.setShareContent(itemData.getBrief());
                GoActivityUtil.goActivity(mContext, mData);
            }
        });
    }
}
