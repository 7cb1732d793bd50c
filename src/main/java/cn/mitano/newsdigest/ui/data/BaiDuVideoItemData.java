/*
 * Gson target for a video entry, read-only once parsed; fields missing from the JSON stay null.
 */
package cn.mitano.newsdigest.ui.data;

/**
 * A feed video item, read from DemoData.Items' JSON.
 */
public class BaiDuVideoItemData {
    private String title;
    /**
     * BaiDuItemData has a plain source string, but here source is an object whose name field holds
     * the text.
     */
    private Source source;
    private String thumbUrl;
    private String url;
    private String brief;
    private BaiDuItemData.Ext ext;

    public String getTitle() {
        return title;
    }

    public Source getSource() {
        return source;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getBrief() {
        return brief;
    }

    public BaiDuItemData.Ext getExt() {
        return ext;
    }

    public static class Source {
        public String name;
    }
}
