/*
 * Shows the guide popup under an anchor view the first time a given context class creates it. The
 * constructor checks a stored Boolean flag keyed by the class name. It saves the flag before
 * showing, then posts a GuidePopupTask to the anchor view.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.FileStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * GuideManager 类负责将GuideLayout
 *           示意手势指导示意图弹出到指定View上方的屏幕中，并处理其显示过程的上层逻辑：记录当前页面是否已显示过指导，
 *           首次才显示指导
 */
public final class GuideManager {
	Context context;
	View anchorView;// 放置示意图的锚定View，即弹出框附着在这个View上
	int xOffset, yOffset;// 距离锚定View的偏移量
	PopupWindow popupWindow;
	/**
	 * 指导proc计数
	 */
	private final int initialStep = 0;
	private final int stepCount = 3;
	int stepIndex;

	/**
	 * 用来负责实现指导流程的自定义类
	 */
	GuideTarget target;

	/**
	 * 用来展示指导示意图的自定义View
	 */
	GuideLayout guideLayout;

	/**
	 * @param context
	 * @param view
	 */
	public GuideManager(Context context, View view) {
		this.context = context;
		anchorView = view;
		// Offsets are in dp; GuidePopupTask converts them with DensityUtil before showAsDropDown.
		xOffset = -115;
		yOffset = 10;
		
		String prefsName = context
				.getString(R.string.shared_pref);
		String shownKey = context
				.getString(R.string.shared_pref_guide_shown);
		// Keys are per context class: the pref string, an underscore, then the class name.
		shownKey += "_" + context.getClass().getName();
		Map<String, Object> guideMap = FileStorage.readMap(context,
				prefsName);
		// Only a stored Boolean true counts as shown; a missing key or a value of another type
		// lets the guide show.
		if (guideMap != null && guideMap.containsKey(shownKey)
				&& guideMap.get(shownKey) instanceof Boolean
				&& (Boolean) guideMap.get(shownKey)) {
			//已经显示过就直接返回
			return;
		}
		// 如果没显示过，记录已显示标志
		Map<String, Object> newMap = new HashMap<String, Object>();
		newMap.put(shownKey, true);
		FileStorage.saveMap(context, prefsName, newMap);

		GuidePopupTask popupTask = new GuidePopupTask(this);
		// 将popWindow加载到window中
		anchorView.post(popupTask);
	}

	/**
	 * 用于拦截用户在屏幕上的触摸事件，逐步显示指导
	 */
	View.OnTouchListener touchListener = new GuideTouchListener(this);

}
