/*
 * Draws image buttons laid out in a fixed design size, scaling the whole canvas to the view's real
 * size, and maps touches back into design coordinates so a release reaches the topmost button
 * under it. The design size is the screen's pixel size until setWH replaces it.
 */
package com.galnovex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

//按设计尺寸摆放图片按钮, 画的时候缩放到View大小
public class MyCanvasView extends View {
	protected int screenWidth;
	protected int screenHeight;
	int designWidth;
	int designHeight;
	List<MyImageButton> buttons = new ArrayList<MyImageButton>();
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyCanvasView(Context context) {
		super(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		designWidth = screenWidth;
		designHeight = screenHeight;
		textPaint.setTextSize(32);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setWH(int w, int h) {
		designWidth = w;
		designHeight = h;
	}

	public void addImageButton(MyImageButton button) {
		buttons.add(button);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// With a 720 x 1080 design drawn into a 1440 x 2160 view, both scales are 2, so a button
		// at (100, 200) lands at (200, 400).
		canvas.scale((float) getWidth() / designWidth, (float) getHeight() / designHeight);
		for (MyImageButton button : buttons) {
			if (button.bitmap != null) {
				canvas.drawBitmap(button.bitmap, button.x, button.y, null);
				if (button.text != null) {
					// Centres the text vertically on the bitmap: a height of 100, ascent -30 and
					// descent 8 give a baseline 61 below the button's top.
					float baseline = button.y + (button.bitmap.getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
					canvas.drawText(button.text, button.x + button.bitmap.getWidth() / 2f, baseline, textPaint);
				}
			}
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Other events are claimed so that the release still arrives; only the release clicks.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		// Inverse of the draw scale: in a 1440-wide view with a 720 design width, a touch at x 400
		// maps to 200.
		float x = event.getX() * designWidth / getWidth();
		float y = event.getY() * designHeight / getHeight();
		// Searched from the last added, which is drawn on top, and stopped at the first hit, so
		// overlapping buttons fire once.
		for (int i = buttons.size() - 1; i >= 0; i--) {
			MyImageButton button = buttons.get(i);
			if (button.listn != null && button.contains(x, y)) {
				button.listn.onclick();
				break;
			}
		}
		return true;
	}
}
