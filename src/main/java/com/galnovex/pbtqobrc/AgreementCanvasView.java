package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.galnovex.McSdkManager;
import com.galnovex.McUIManager;
import com.galnovex.ui.Callback;
import com.galnovex.ui.ClickListn;
import com.galnovex.ui.MyCanvasView;
import com.galnovex.ui.MyImageButton;

/**
 * Fixed-size privacy consent panel drawn on a MyCanvasView. Agreeing closes it and runs cb;
 * rejecting only shows a toast and leaves it open.
 */
public class AgreementCanvasView extends MyCanvasView{

	public AgreementCanvasView(Context context,Callback cb) {
		super(context);
		MyImageButton bg ;
		MyImageButton tongyi;
		MyImageButton jujue;
		MyImageButton close;
		MyImageButton button;
		actContext = context;
		// Portrait uses a 720x1080 design space and landscape 1280x720. The offsets below are in
		// those units, relative to the centre.
		if(screenHeight > screenWidth) {
			int a = 720;
			int b = 1080;
			setWH(a,b);
			bg = new MyImageButton(context,"yszcres/por/bg.png",a/2-632/2,b/2-518/2);
			addImageButton(bg);
			close = new MyImageButton(context, "yszcres/por/tuichu.png", a/2+400, b/2-210);
			button = new MyImageButton(context,"yszcres/por/bt.png",a/2-108,b/2-13+60);
			addImageButton(button);
			// Agree and reject sit 200 units either side of the centre, both shifted left by 95.
			// In portrait that gives x = 465 and x = 65.
			tongyi = new MyImageButton(context, "yszcres/por/tongyi.png", a/2+200-95, b/2+150);
			addImageButton(tongyi);
			jujue = new MyImageButton(context, "yszcres/por/juejue.png", a/2-200-95, b/2+150);
			addImageButton(jujue);
		}else {
			int a = 1280;
			int b = 720;
			setWH(a,b);
			bg= new MyImageButton(context,"yszcres/lan/bg.png",a/2-910/2,b/2-438/2);
			addImageButton(bg);
			close = new MyImageButton(context, "yszcres/lan/tuichu.png", a/2+400, b/2-210);
			button = new MyImageButton(context,"yszcres/lan/bt.png",a/2-108,b/2-13+30);
			addImageButton(button);
			tongyi = new MyImageButton(context, "yszcres/lan/tongyi.png", a/2+240-95, b/2+100);
			addImageButton(tongyi);
			jujue = new MyImageButton(context, "yszcres/lan/juejue.png", a/2-240-95, b/2+100);
			addImageButton(jujue);
		}	
		button.setText("《隐私政策》");
		tongyi.setText("同意");
		jujue.setText("拒绝");
		close.setOnClickListen(new ClickListn(){
			@Override
			public void onclick() {
					// Closes the panel and then finishes the hosting activity, so the context must
					// be an Activity.
					McUIManager.getInstance().Closedialogview();
					((Activity) actContext).finish();
			}
		});
		
		button.setOnClickListen(new ClickListn(){
			@Override
			public void onclick() {
				McSdkManager.getInstance().ysxy(actContext);
			}
		});
		
		tongyi.setOnClickListen(new ClickListn(){
			@Override
			public void onclick() {
				// The panel is closed before cb runs.
				McUIManager.getInstance().Closedialogview();
				cb.doCallBack();
			}
		});
		
		jujue.setOnClickListen(new ClickListn(){
			@Override
			public void onclick() {
				Toast.makeText(actContext, "您需要阅读并同意后才可以使用本应用", Toast.LENGTH_LONG).show();
			}
		});
		
	
	}

	Context actContext;
	Bitmap bar1;
	Bitmap bar2;
	
}
