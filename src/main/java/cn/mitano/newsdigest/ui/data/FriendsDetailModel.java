/*
 * Holds one friend's detail: name, total and today contribution, avatar, and a list of score
 * entries, each with a remark and an update time.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

/**
 * 我的好友明细
 */
public class FriendsDetailModel extends BaseModel {

    public String username;
    public String totalContribution;
    public String todayContribution;
    public String avatar;

    public List<FriendsItem> list;
    public  class FriendsItem extends BaseModel {
        public String score;
        public String remark;
        public String updateTime;
    }



}
