/*
 * Click listener for the help list that asks the controller's adapter to toggle the tapped row by
 * its position.
 */
package com.evvinia.EvviniaClient.Controller.Help;

import android.view.View;
import android.widget.AdapterView;

/**
 * 显示/隐藏问题相关内容按钮点击事件监听器。
 */
final class HelpItemClickListener implements AdapterView.OnItemClickListener{
	/**
	 * Held so the adapter field can be read at click time, after onCreate has set it.
	 */
	final HelpController controller;
		
	HelpItemClickListener(HelpController controller){
		this.controller = controller;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id){
		controller.adapter.toggleSelection(position);
	}
}
