/*
 * Holds a list of score change records; every item field, including score and the limit flag, is
 * kept as a string.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

public class IngegralChangeModel extends BaseModel{

    public List<IngegralChangeItemModel> list;




    /**
     * This is a non-static inner class, so each item instance is bound to an enclosing
     * IngegralChangeModel instance.
     */
    public class IngegralChangeItemModel{

        public String _id;
        public String remark;
        public String incomeAndExpensesType;
        public String score;
        public String userId;
        public String appId;
        public String updateTime;
        public String fromUserId;
        public String fromType;
        public String isMaxLimit;
        public String __v;
        public String userName;
        public String eventId;

    }
}
