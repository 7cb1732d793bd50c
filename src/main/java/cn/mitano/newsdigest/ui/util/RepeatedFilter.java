package cn.mitano.newsdigest.ui.util;

import cn.mitano.newsdigest.ui.widget.SafeList;

import java.util.LinkedHashSet;

/**
 * Drops repeated entries: each entry is kept where it first stands.
 */
public class RepeatedFilter {

    public static SafeList<Object> filter(SafeList<Object> list) {
        SafeList<Object> result = new SafeList<>();
        result.addAll(new LinkedHashSet<>(list));
        return result;
    }
}
