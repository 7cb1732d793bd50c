package cn.mitano.newsdigest.ui.contract;

/**
 * List item type codes. Type 5 is an entry shown as a website.
 */
public class MainListConstant {
    //type 类型
    /**
     * 网站
     */
    public static int WEBVIEW_AD = 5;

}
