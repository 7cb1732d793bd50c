/*
 * Income ranking result: this week's and total income as floats, user and app ids, and a list of
 * ranked entries with avatar, name and income.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class IncomeRank extends BaseModel {

    public float thisWeekIncome;
    public float totalIncome;
    public String userId;
    public String appId;

    public List<ItemRank> list;

    public class ItemRank implements Serializable {

        public String avatar;
        public String username;
        public float income;
    }



}
