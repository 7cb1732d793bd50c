/*
 * Bundles four public strings: two flags, a token and an article id.
 */
package cn.mitano.newsdigest.ui.data;

public class CxCookieModel {
    public String isPush;
    public String isPro;
    public String token;
    public String articleId;
}
