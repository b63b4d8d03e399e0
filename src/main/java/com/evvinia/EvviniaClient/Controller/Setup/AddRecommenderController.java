/*
 * Collects a recommender name and asks for confirmation before it is submitted. onSubmit reads the
 * text field and, when it is empty, shows a prompt with an OK button. Otherwise it shows the name
 * in a dialog whose confirm button hands it to RecommenderSubmitListener and whose back button
 * uses BackToEditListener.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

//推荐人提交控制器
public class AddRecommenderController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_setup_addrecommender);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.str_Setup_addRecomm);
	}

	@Override
	protected final String getSubtitleText() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.title_submit);
	}
	
	/**
	 * Package-visible so RecommenderSubmitListener can use its window token to hide the keyboard.
	 */
	EditText recommenderInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recommenderInput = (EditText) findViewById(R.id.recommender);
	}
	public void onSubmit(View v) {
		final AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		String recName = recommenderInput.getText().toString();
		// Only an empty string counts as missing; a name of spaces goes on to the confirmation
		// dialog.
		if (recName.equals("")) {
			dialog.setMessage("请输入推荐人");
			dialog.setPositiveButton("确认",
	                new AddRecommenderOkListener(this));
			dialog.show();
		}else{
			inputDialog.setTitle("确认推荐人信息");
			inputDialog.setMessage(recName);
			inputDialog.setPositiveButton("确认提交",
	                new RecommenderSubmitListener(this, recName));
			inputDialog.setNegativeButton("返回修改",
	                new BackToEditListener(this));
			inputDialog.show();
		}
	}
}
