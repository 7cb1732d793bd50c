package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

/**
 * 启动页的数据
 */
public class PopData extends BaseModel{
    public String imageUrl;
    public String clickUrl;
    /**
     * An unset type reads 0, which selects the jump to the activity page.
     */
    //点击跳转类型： 0跳转到活动页， 1用webview打开url
    public int type;
}
