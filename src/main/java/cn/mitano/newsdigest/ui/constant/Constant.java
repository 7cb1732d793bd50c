package cn.mitano.newsdigest.ui.constant;

/**
 * Constants shared by the list adapters.
 */
public interface Constant {
}
