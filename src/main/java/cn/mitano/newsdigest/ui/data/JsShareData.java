/*
 * Serializable share request: a share type string plus a nested block with image, URL, title and
 * description.
 */
package cn.mitano.newsdigest.ui.data;

import java.io.Serializable;

public class JsShareData implements Serializable{

    public String shareType;

    public ShareData shareData;

    public static class ShareData implements Serializable{
        public String shareImg;
        public String shareUrl;
        public String shareTitle;
        public String shareDesc;
    }

}
