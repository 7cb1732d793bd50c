package cn.mitano.newsdigest.ui.widget;

import java.util.ArrayList;

/**
 * The list that the adapters keep their rows in.
 */
public class SafeList<T> extends ArrayList<T> {
}
