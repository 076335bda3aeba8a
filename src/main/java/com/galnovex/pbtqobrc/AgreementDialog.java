package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovex.McSdkManager;
import com.galnovex.ui.Callback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Consent dialog built from an asset layout. The positive button proceeds only when the agreement
 * checkbox is ticked, and the back key or an outside tap cannot dismiss it.
 */
public class AgreementDialog extends Dialog {
	private String message;
	private String positive;
	private String negtive;
	private String title;
	private TextView  agreeText;
	private String agreeTextContent = "阅读并同意《用户服务协议》和《隐私政策》";
	/**
	 * -1 means no image, and the image view is then hidden.
	 */
	private int imageResId = -1;
	private TextView messageTv;
	private ImageView imageIv;
	private TextView titleTv;
	private Button negtiveBn;
	private Button positiveBn;
	private View columnLineView;
	private CheckBox chkagree;
	private Context actContext;
	private boolean isSingle =false ;
	private int screenWidth;
	private int screenHeight;
	
	View lay;
	
	public AgreementDialog(Context context) {
		super(context);
		this.actContext = context;
		// The context must be an Activity. The screen size is read only once here, so a later
		// rotation does not change the sizes used below.
		screenWidth = ((Activity) actContext).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) actContext).getWindowManager().getDefaultDisplay().getHeight();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lay = this.getAssetsLayout("res/layout/common_dialog_layout_sdk_2.xml");
		// Must stay before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(lay);
		// 设置宽度
		FrameLayout.LayoutParams vlp = null;
		if(screenWidth > screenHeight){  // 横屏
			 // In landscape the width is 5/4 of the screen height, so a screen 720 high gives 900
			 // wide. Portrait uses the full screen width.
			 vlp = new FrameLayout.LayoutParams(screenHeight * 5 /4, ViewGroup.LayoutParams.WRAP_CONTENT);
		}else{
			 vlp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		vlp.gravity = Gravity.CENTER;
		lay.setLayoutParams(vlp);
		this.setCanceledOnTouchOutside(false);
		// initView must run before refreshView and initEvent, since both use the views it looks
		// up.
		initView();
		refreshView();
		initEvent();
		this.setCancelable(false);
	}

	public  View getAssetsLayout(String filename){
		AssetManager am=actContext.getResources().getAssets();
		XmlResourceParser parser;

		try {
			// The file is opened with an "assets/" prefix as an XML resource. Any failure is
			// printed and null is returned.
			parser = am.openXmlResourceParser("assets/"+filename);
			LayoutInflater inflater=(LayoutInflater)actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(parser, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public  View getViewByTag(View  viewGroup,Object tag){
		return viewGroup.findViewWithTag(tag);
	}
	/**
	 * getIdentifier returns 0 when no such resource exists.
	 */
	public static int getResId(Context actContext,String name, String defType){
		return actContext.getResources().getIdentifier(name,defType, actContext.getPackageName());
	}
	
	private void initEvent() {
		positiveBn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, neither button does anything, not even the toast.
				if (onClickBottomListener != null) {
					if(chkagree.isChecked()){
						onClickBottomListener.onPositiveClick();
					}else{
						Toast.makeText(actContext, "您需要勾选同意才能进入游戏", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		negtiveBn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onNegtiveClick();
				}
			}
		});
	}

	/**
	 * Runs from onCreate and again on every show, so setter changes made before show take effect.
	 */
	private void refreshView() {
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
		} else {
			titleTv.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(message)) {
			messageTv.setText(message);
		}
		if (!TextUtils.isEmpty(agreeTextContent)) {
			agreeText.setText(agreeTextContent);
		}
		if (!TextUtils.isEmpty(positive)) {
			positiveBn.setText(positive);
		} else {
			Bitmap bac = getImageFromAssetsFile(actContext, "agree.png");
			positiveBn.setBackground(new BitmapDrawable(bac));
		}
		if (!TextUtils.isEmpty(negtive)) {
			negtiveBn.setText(negtive);
		} else {
			// umChannel must be non-null. Channels with these prefixes get an exit label instead
			// of a disagree label.
			String umChannel = McSdkManager.getInstance().umChannel;
			if(umChannel.startsWith("XM")||umChannel.startsWith("OPPO")){
				negtiveBn.setText("退出");
			}else{
				negtiveBn.setText("不同意");
			}
		}
		if (imageResId!=-1) {
			imageIv.setImageResource(imageResId);
			imageIv.setVisibility(View.VISIBLE);
		}else{
			imageIv.setVisibility(View.GONE);
		}

		if (isSingle) {
			negtiveBn.setVisibility(View.GONE);
		} else {
			negtiveBn.setVisibility(View.VISIBLE);
		}
		
		
		//隐私政策文本点击
		 SpannableStringBuilder style=new SpannableStringBuilder();
		 // agreeTextContent must contain both bracketed titles, because each span is found by
		 // indexOf in agreeText, which was just set to the same text.
		 style.append(agreeTextContent);
		 this.addTextClick(style,"《隐私政策》", new Callback() {
				@Override
				public void doCallBack() {
					McSdkManager.getInstance().ysxy(actContext);
				}
			});
		 this.addTextClick(style,"《用户服务协议》", new Callback() {
				@Override
				public void doCallBack() {
					McSdkManager.getInstance().yhxy(actContext);
				}
			});
	}
	
	public void addTextClick(final SpannableStringBuilder style , String ctext  , final Callback cb){
		 System.out.println(agreeText.getText().toString());
		 // If ctext is absent, start is -1 and setSpan throws. In the default text, 《隐私政策》 gives
		 // start 14 and end 20.
		 int start = agreeText.getText().toString().indexOf(ctext);
		 int end = start + ctext.length();
		   ClickableSpan clickableSpan = new ClickableSpan() {
		       @Override
		       public void onClick(View widget) {
		    	   cb.doCallBack();
		       }


		   };
		   // The same builder is reused, so spans from earlier calls stay in place.
		   style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		   agreeText.setText(style);
		   ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#0000FF"));
		   style.setSpan(colorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		   // A ClickableSpan receives clicks only when the TextView uses LinkMovementMethod.
		   agreeText.setMovementMethod(LinkMovementMethod.getInstance());
		   agreeText.setText(style);
	}
	
	@Override
	public void show() {
		super.show();
		refreshView();

	}
	

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Views are found by tag, not by id. A missing tag gives null, and a mismatched type
		// throws ClassCastException.
		negtiveBn =  ((Button) getViewByTag(lay,"negtive_sdk"));
		positiveBn = ((Button) getViewByTag(lay,"positive_sdk"));
		titleTv = ((TextView) getViewByTag(lay,"title_sdk"));
		messageTv = ((TextView) getViewByTag(lay,"message_sdk"));
		imageIv = ((ImageView) getViewByTag(lay,"image_sdk"));
		columnLineView = getViewByTag(lay,"column_line_sdk");
		agreeText = ( (TextView) getViewByTag(lay,"agree_text"));
		FrameLayout scrollTextView = ( (FrameLayout) getViewByTag(lay,"scrollTextView_sdk"));
		chkagree=((CheckBox) getViewByTag(lay,"agree_CheckBox"));

		// 设置文本区域大小
		FrameLayout.LayoutParams vlp = null;
		if(screenWidth > screenHeight){  // 横屏
			 // In landscape the text area is 9/8 by 1/5 of the screen height, so 720 gives
			 // 810x144. In portrait it is 4/5 of the width by 1/3 of the height.
			 vlp = new FrameLayout.LayoutParams(screenHeight * 9 /8, screenHeight * 1 /5);
		}else{
			 vlp = new FrameLayout.LayoutParams(screenWidth *4 /5, screenHeight * 1 /3);
		}
		vlp.gravity = Gravity.CENTER;
		scrollTextView.setLayoutParams(vlp);

	}
	/**
	 * Returns null when the asset cannot be opened.
	 */
	public Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 点击按钮监听
	 */
	public OnClickBottomListener onClickBottomListener;
	public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}

	public interface OnClickBottomListener {
		/**
		 * 点击确定按钮事件
		 */
		public void onPositiveClick();

		/**
		 * 点击取消按钮事件
		 */
		public void onNegtiveClick();
	}

	public String getMessage() {
		return message;
	}

	public AgreementDialog setMessage(String message) {
		this.message = message;
		return this;
	}


	public String getTitle() {
		return title;
	}

	public AgreementDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getPositive() {
		return positive;
	}

	public AgreementDialog setPositive(String positive) {
		this.positive = positive;
		return this;
	}

	public String getNegtive() {
		return negtive;
	}

	public AgreementDialog setNegtive(String negtive) {
		this.negtive = negtive;
		return this;
	}

	public int getImageResId() {
		return imageResId;
	}

	public boolean isSingle() {
		return isSingle;
	}

	public AgreementDialog setSingle(boolean single) {
		isSingle = single;
		return this;
	}

	public AgreementDialog setImageResId(int imageResId) {
		this.imageResId = imageResId;
		return this;
	}
	

}
