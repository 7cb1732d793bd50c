/*
 * Same shape as JsShareData, but its nested share block also carries an article id. The two nested
 * ShareData classes are separate types.
 */
package cn.mitano.newsdigest.ui.data;

import java.io.Serializable;

public class JsShareDataWx implements Serializable{

    public String shareType;

    public ShareData shareData;

    public static class ShareData implements Serializable{
        public String shareImg;
        public String shareUrl;
        public String shareTitle;
        public String shareDesc;
        public String articleId;
    }

}
