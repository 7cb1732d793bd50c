/*
 * Serializable menu data: one balance entry plus a list of menu entries. Both use the static
 * nested item type, which holds key, icon, label, url, value and value colour strings.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class IntegralMenuIModel extends BaseModel implements Serializable {
    public IntegralMenuItemModel balance;
    public List<IntegralMenuItemModel> menus;



    public static class IntegralMenuItemModel extends BaseModel implements Serializable{
        public String key;
        public String icon;
        public String label;
        public String url;
        public String value;
        public String valueColor;
    }




}
