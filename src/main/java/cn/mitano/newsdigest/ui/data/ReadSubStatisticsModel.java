/*
 * Reading statistics record for a subject; dataSource starts as "Android" and every other field
 * starts null.
 */
package cn.mitano.newsdigest.ui.data;

public class ReadSubStatisticsModel {

    /**
     * 专题id
     */
    public String subjectId;
    /**
     * 专题标题
     */
    public String subjectName;
    /**
     * 打开途径
     */
    public String openAction;
    /**
     * 新闻id
     */
    public String referce;
    public String webHostUrl;
    /**
     * 来源
     */
    public  String dataSource = "Android";
    /**
     * APP语言
     */
    public String newsLanguage;

}
