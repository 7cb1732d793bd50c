/*
 * List of withdrawal records; each item has status, app id, review message, target and type
 * strings, a float amount and a long update time.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecord extends BaseModel {

    public List<ItemRecord> list;



    public class ItemRecord implements Serializable {
        public String status;
        public String appId;
        public String checkMessage;
        public String withdrawTo;
        public String withdrawType;
        public float moneyAmount;
        public long updateTime;
    }



}
