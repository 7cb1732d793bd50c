package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;

/**
 * A menu (channel) that can be subscribed to, with its subscriber count and whether the user
 * subscribes, as the server reports them.
 */
public class SubscribeItemData extends BaseModel implements Serializable {
    private String menuId;
    private String title;
    private int subsNum;
    private boolean subscribed;

    public SubscribeItemData(String menuId, String title) {
        this.menuId = menuId;
        this.title = title;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public int getSubsNum() {
        return subsNum;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
