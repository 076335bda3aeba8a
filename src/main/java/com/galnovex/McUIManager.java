/*
 * Keeps one Activity in a static field, set by init, and runs UI work against it: posting
 * callbacks to the UI thread, showing long toasts, opening and closing a DialogLibaoView, and
 * overlaying views on the activity's content. Init must run before runUiThead, toastShow or
 * addViewButton, and runUiThead and addViewButton cast the stored context to Activity.
 */
package com.galnovex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galnovex.iukyl.RunUICallback;
import com.galnovex.ui.DialogLibaoView;

public class McUIManager {
    public static Context actContext;
    public static McUIManager instance;

    public static McUIManager getInstance() {
        if (instance == null) {
            instance = new McUIManager();
        }
        return instance;
    }

    public void init(Activity context) {
        actContext = context;
    }

    public void runUiThead(final RunUICallback callback) {
        ((Activity) actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.uiCallBack();

            }
        });
    }



    public void toastShow(String str) {
        Toast.makeText(actContext, str, Toast.LENGTH_LONG).show();

    }


    /**
     * Checked before a dialog is built; while it is false, each showDialogView call builds and
     * shows a new dialog.
     */
    public boolean dialogLibaoShow = false;
    /**
     * Holds the dialog built most recently, which Closedialogview dismisses, so a show must come
     * before a close.
     */
    DialogLibaoView dialogView;

    public void showDialogView(View typeView) {
        if (dialogLibaoShow == false) {
            dialogView = new DialogLibaoView(typeView);
            dialogView.show();
        }
    }

	public void Closedialogview(){
		dialogView.dismiss();
	}

    /**
     * Lays the view over the activity's existing content, sized to wrap its own content.
     */
    public void addViewButton(View view) {
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
    			FrameLayout.LayoutParams.WRAP_CONTENT,
    			FrameLayout.LayoutParams.WRAP_CONTENT);
        ((Activity) actContext).addContentView(view, vlp);

    }

}
