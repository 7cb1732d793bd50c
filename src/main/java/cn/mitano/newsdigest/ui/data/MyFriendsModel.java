/*
 * Friend list summary: invitee count and today's and total contribution as strings, plus a list of
 * friends with avatar, id, contribution, name, last open time and creation time.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

/**
 * 我的好友
 */
public class MyFriendsModel extends BaseModel{
    public String inviteesCount;
    public String todayContribution;
    public String totalContribution;
    public List<FriendsItem> list;



    public class FriendsItem {
        public String avatar;
        public String _id;
        public String contribution;
        public String username;
        public String lastOpenTime;
        public String createTime;


    }



}
