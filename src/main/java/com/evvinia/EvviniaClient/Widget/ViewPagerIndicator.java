/*
 * Row of dot images mirroring a ViewPager. setPageSize rebuilds one clickable dot per page, and
 * setCurrentPage highlights one of them. setViewPager makes this the pager's page change listener,
 * which updates the dots and forwards every event to an optional listener. With fewer than two
 * pages the row is hidden.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvinia.EvviniaClient.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout implements OnPageChangeListener{
	
	private Context context;
	private LinearLayout indicatorLayout;// 指示图布局
	ViewPager viewPager;
	/**
	 * Holds the ImageView dots; the list index equals the page index and the dot's tag.
	 */
	private List dots;// 指示图片列表
	private int pageSize;
	private OnPageChangeListener pageChangeListener;
	private int currentPage;
	

	private OnClickListener itemClickListener = new PageClickListener(this);

	public ViewPagerIndicator(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		indicatorLayout = this;
		dots = new ArrayList();
		// dots must exist before setPageSize(0), which clears the list and hides the row.
		setPageSize(0);
		setCurrentPage(0);
	}
	
	
	public int getCurrentPage() {
		return currentPage;
	}

	public OnPageChangeListener getOnPageChangeListener() {
		return pageChangeListener;
	}

	public int getPageSize() {
		return pageSize;
	}
	
	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null)
			pageChangeListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null)
			pageChangeListener.onPageScrolled(position, positionOffset,	positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// The dots update before the forwarded listener is told.
		setCurrentPage(position);
		if (pageChangeListener != null)
			pageChangeListener.onPageSelected(position);
	}

	public void setCurrentPage(int currentPage) {
		// Below two pages the row is hidden and currentPage is left unchanged.
		if (pageSize >= 2) {
			setVisibility(View.VISIBLE);
			// Wraps the index; for example, 5 with 4 pages becomes 1.
			if (pageSize != 0)
				currentPage = currentPage % pageSize;
			for (int i = 0; i < pageSize; i++) {
				ImageView dot = (ImageView) dots.get(i);
				if (dot != null) {
					if (i == currentPage)
						dot.setImageResource(R.drawable.point_focus);
					else
						dot.setImageResource(R.drawable.point_normal);
				}
			}
			this.currentPage = currentPage;
		} else {
			this.setVisibility(INVISIBLE);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		this.pageChangeListener = onPageChangeListener;
	}

	public void setPageSize(int pageSize) {
		indicatorLayout.removeAllViews(); // 开始初始化指示图
		// Calling removeAll with the list itself empties it.
		dots.removeAll(dots);
		if (pageSize >= 2) {// 大于1，则动态加入指示图进行显示
			setVisibility(View.VISIBLE);
			for (int i = 0; i < pageSize; i++) {// 加入指示器数量
				ImageView dot = new ImageView(context);
				// Sizes and margins here are raw pixels, 10 each, not dp.
				LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(10, 10);
				layoutParams.setMargins(10, 0, 10, 0);
				dot.setLayoutParams(layoutParams);
				dot.setTag(Integer.valueOf(i));
				dot.setOnClickListener(itemClickListener);
				dots.add(dot);
				indicatorLayout.addView(dot);
			}
		} else {
			this.setVisibility(INVISIBLE);
		}
		// No dot is highlighted after a rebuild until setCurrentPage runs again.
		this.pageSize = pageSize;
	}

	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		// This replaces the pager's existing listener; callers use setOnPageChangeListener on this
		// view to keep receiving events.
		this.viewPager.setOnPageChangeListener(this);
	}
}
