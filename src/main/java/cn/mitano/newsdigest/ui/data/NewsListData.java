/*
 * Groups one NewsItemData info block with a news list and an image list, each exposed through
 * plain getters and setters.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

public class NewsListData extends BaseModel {

    /**
     * info and list are package-private, so classes in this package can also read or replace them
     * without the accessors.
     */
    NewsItemData info;
    List<NewsItemData> list;

    private List<ImageItemData> imgList;

    public List<ImageItemData> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageItemData> imgList) {
        this.imgList = imgList;
    }

    public NewsItemData getInfo() {
        return info;
    }

    public void setInfo(NewsItemData info) {
        this.info = info;
    }

    public List<NewsItemData> getList() {
        return list;
    }

    public void setList(List<NewsItemData> list) {
        this.list = list;
    }
}
