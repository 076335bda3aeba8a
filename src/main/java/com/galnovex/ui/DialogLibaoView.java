/*
 * Shows a given view in a dialog with no title that the user cannot cancel, and copies its
 * visibility into McUIManager's dialogLibaoShow flag.
 */
package com.galnovex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.galnovex.McUIManager;

//显示一个View的弹窗
public class DialogLibaoView extends Dialog {

	public DialogLibaoView(View view) {
		super(view.getContext());
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		setCancelable(false);
	}

	@Override
	public void show() {
		super.show();
		McUIManager.getInstance().dialogLibaoShow = true;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		McUIManager.getInstance().dialogLibaoShow = false;
	}
}
