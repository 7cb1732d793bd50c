/*
 * Gson model of one article, passed between screens as Serializable. Most fields are filled only
 * from the server's JSON. Title, content, artUrl, images, contentType, articleId and the share
 * fields also have setters, so the app can build or amend an item.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One article as the server sends it. newsType (10001–10010) picks its row layout; select and
 * audioPlay are the row's own state and are not sent.
 */
public class NewsItemData extends BaseModel implements Serializable {

    /**
     * Public and not transient, so Gson reads it from the JSON when present and Java serialization
     * carries it along; nothing in this class sets it.
     */
    public boolean isFromNotifacation;

    private String articleId;
    private String menuId;
    /**
     * newsType has no setter, so the row layout stays as the server sent it; contentType can be
     * changed locally.
     */
    private int newsType;
    private int contentType;
    private String title;
    private String content;
    private String artUrl;
    private String sourceName;
    private long pubTime;
    private String tag;
    private String tagcolor;
    private String audioUrl;
    /**
     * When the JSON has no images key, getImages returns null rather than an empty list.
     */
    private List<String> images;
    private String shareUrl;
    private String shareTitle;
    private String shareImgUrl;
    private String shareContent;
    /**
     * transient makes Gson skip these two fields and Java serialization drop them, so an item that
     * is serialized and read back has both select and audioPlay false.
     */
    private transient boolean select;
    private transient boolean audioPlay;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMenuId() {
        return menuId;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArtUrl() {
        return artUrl;
    }

    public void setArtUrl(String artUrl) {
        this.artUrl = artUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public long getPubTime() {
        return pubTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAudioPlay() {
        return audioPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }
}
