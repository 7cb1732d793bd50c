package cn.mitano.newsdigest.ui.data;

/** 专题分享埋点 */

public class SubShareModel {

    /**  用户所属的分享平台  */
    public String sharePlatform;
    /**  专题ID  */
    public String subjectId;
    /**  专题title  */
    public   String subjectName;
    /** 来源 **/
    public  String dataSource = "Android";
    /** 分享结果 **/
    public String shareResult;
    /** 标签id **/
    public String menuId;
    /** 标签名字 **/
    public String menuName;
}
