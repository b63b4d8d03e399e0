/*
 * Supplies each guide step's image resource, highlight rectangle and hint style.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.graphics.RectF;

/**
 * 指导流程的接口规范，实现它可以控制页面的指导内容
 */
public interface GuideTarget {

    int getImageResId();

    RectF getHighlightRect();

    int getStyle();
}
