/*
 * Contract for presenters: each has one no-argument start method.
 */
package cn.mitano.newsdigest.ui;

public interface BasePresenter {

    void start();
}
