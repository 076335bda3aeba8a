/*
 * Holds one assets image, its top-left corner in the canvas's design coordinates, an optional
 * caption and a click listener.
 */
package com.galnovex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

//assets里的图片, 放在画布设计尺寸的(x, y)处
public class MyImageButton {
	Bitmap bitmap;
	int x;
	int y;
	ClickListn listn;
	String text;

	public MyImageButton(Context context, String assetPath, int x, int y) {
		this.x = x;
		this.y = y;
		try {
			InputStream is = context.getAssets().open(assetPath);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnClickListen(ClickListn listn) {
		this.listn = listn;
	}

	//按钮上的字, 画在图片中间
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Right and bottom edges are exclusive.
	 */
	boolean contains(float px, float py) {
		return bitmap != null && px >= x && py >= y && px < x + bitmap.getWidth() && py < y + bitmap.getHeight();
	}
}
