/*
 * Advances the guide one step per finger lift, showing the target's next hint for steps 1 and 2
 * and dismissing the popup on the third.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener {
    final GuideManager manager;

    GuideTouchListener(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) { // ACTION_UP 表示手指抬起来时的行为
            manager.stepIndex++;

            // stepIndex starts at 0: the first and second lifts reach 1 and 2 and show hints; the
            // third reaches 3 and dismisses.
            if (manager.stepIndex < 3) {
                if (manager.target != null) {
                    RectF rectF = manager.target.getHighlightRect();// 返回指定的Rect
                    int resId = manager.target.getImageResId();
                    int style = manager.target.getStyle();
                    manager.guideLayout.showHint(rectF, resId, style);// 显示应该显示的指导 View
                }
            } else {
                manager.popupWindow.dismiss();
            }
        }
        // Every event is consumed, including those that are not ACTION_UP.
        return true;
    }
}
