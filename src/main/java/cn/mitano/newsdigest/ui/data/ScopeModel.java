/*
 * Holds score purchase options; each item carries score, product id, text and a selection flag
 * that starts false.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

/**
 * 分值充值的model
 */
public class ScopeModel extends BaseModel{


    public List<ScopeItem> list;



    public class ScopeItem extends BaseModel{
        public String score;
        public String productId;
        public String text;
        public boolean isSleect = false;
    }


}
