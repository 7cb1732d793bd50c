package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

import java.util.List;

/**
 * One page of a feed channel. Each item carries its kind ("news", "video") and its own JSON.
 */
public class DemoData extends BaseModel {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items extends BaseModel {
        private String type;
        private String data;

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }

        /**
         * Two items are the same entry when kind and JSON match.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Items)) {
                return false;
            }
            Items other = (Items) o;
            return String.valueOf(type).equals(String.valueOf(other.type))
                    && String.valueOf(data).equals(String.valueOf(other.data));
        }

        @Override
        public int hashCode() {
            return String.valueOf(type).hashCode() * 31 + String.valueOf(data).hashCode();
        }
    }
}
