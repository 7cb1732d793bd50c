package cn.mitano.newsdigest.ui.constant;

/**
 * Constants of the audio rows.
 */
public interface AudioConstant {
}
