/*
 * Serializable record for one ad slot, built on BaseModel. It holds int codes for state, number,
 * resource type and click type, an id, a resource URL, and two lists of NewsItemData for resources
 * and click targets. All fields are private and reached only through plain getters and setters
 * that do no checking. The int codes read 0 and the lists read null until they are set.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AdTyepData extends BaseModel implements Serializable {

    private  int state;
    private  int number;
    private  int resType;
    private  int clickType;
    private String id;
    private String resurl;
    private List<NewsItemData> resources;
    /**
     * clickUrl holds NewsItemData entries, not strings.
     */
    private List<NewsItemData> clickUrl;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public List<NewsItemData> getResources() {
        return resources;
    }

    public void setResources(List<NewsItemData> resources) {
        this.resources = resources;
    }

    public List<NewsItemData> getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(List<NewsItemData> clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
