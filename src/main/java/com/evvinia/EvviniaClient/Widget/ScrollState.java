/*
 * Holds scroll state for one ScrollView: a dragging flag, a view, a position, and a duration that
 * defaults to 350.
 */
package com.evvinia.EvviniaClient.Widget;

import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动状态信息
 */
public final class ScrollState {
    public int duration;
    public boolean dragging;
    public View view;
    public int position;
    public ScrollView scrollView;

    /**
     * 构造方法
     *
     * @param scrollView 指定需要监视的滚动视图
     */
    public ScrollState(ScrollView scrollView) {
        this.duration = 350;
        this.scrollView = scrollView;
    }
}
