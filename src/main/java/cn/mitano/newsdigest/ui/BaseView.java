/*
 * Marker interface with no methods, extended by views such as SubscribeContract.View.
 */
package cn.mitano.newsdigest.ui;

public interface BaseView {
}
