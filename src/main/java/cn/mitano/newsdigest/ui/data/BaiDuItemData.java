/*
 * Plain Gson target with read-only getters; fields missing from the JSON stay null.
 */
package cn.mitano.newsdigest.ui.data;

import java.util.List;

/**
 * A feed news item, read from DemoData.Items' JSON.
 */
public class BaiDuItemData {
    private String title;
    private String source;
    private List<String> images;
    private String brief;
    private Ext ext;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public List<String> getImages() {
        return images;
    }

    public String getBrief() {
        return brief;
    }

    public Ext getExt() {
        return ext;
    }

    /**
     * Where the item's article lives.
     */
    public static class Ext {
        /**
         * Both public fields are set only by Gson; BaiDuVideoItemData reuses this class for its
         * own ext.
         */
        public String wapUrl;
        public String outid;
    }
}
