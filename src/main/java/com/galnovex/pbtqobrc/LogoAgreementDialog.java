/*
 * Shows a non-cancelable agreement dialog with a logo banner, and its positive button reports
 * success only after the agreement checkbox is ticked. Setters store configuration and return the
 * dialog for chaining. onCreate inflates a layout from assets and sizes it to the screen; initView
 * then finds the tagged views, refreshView applies the stored values and turns the two bracketed
 * titles in the agreement sentence into links, and initEvent wires the buttons. show runs
 * refreshView again. Button presses go to the OnClickBottomListener, link taps go to
 * McSdkManager's ysxy or yhxy, and nothing here dismisses the dialog.
 */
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class LogoAgreementDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView agreeText;
    private Button negtiveBn;
    private Button positiveBn;
    private ImageView imageIv;
    private View columnLineView;
    private String title;

    private String message;
    private CheckBox chkagree;
    /**
     * Agreement sentence: "Read and agree to the User Service Agreement and the Privacy Policy."
     * No setter changes it. addTextClick finds the two bracketed titles in it with indexOf, so any
     * edit must keep both titles exactly as written.
     */
    private String agreeTextContent = "阅读并同意《用户服务协议》和《隐私政策》。";
    private String positive;
    private String negtive;
    /**
     * Pixel size of the display, read once in the constructor. onCreate and initView size their
     * views from these values, so a later rotation is not reflected.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * -1 means no image, and refreshView then hides imageIv instead of loading a resource.
     */
    private int imageResId = -1;
    /**
     * Public, and also set through setOnClickBottomListener. While it is null, taps on both
     * buttons do nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    /**
     * When true, refreshView hides the negative button and its divider line.
     */
    private boolean isSingle = false;
    private Context actContext ;


    /**
     * Casts context to Activity to read the default display size, so a context that is not an
     * Activity throws ClassCastException here.
     */
    public LogoAgreementDialog(Context context) {
        super(context);
        actContext = context;
        screenWidth= ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight= ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Root view inflated in onCreate and null before it. initView finds every child view through
     * it by tag.
     */
    View lay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lay = getAssetsLayout("res/layout/common_dialog_layout_sdk_1.xml");
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(lay);
        FrameLayout.LayoutParams vlp;
        // Landscape gets half the screen width and portrait the full width; height wraps the
        // content. Example: a 1920x1080 landscape screen gives a dialog 960 pixels wide.
        if(screenWidth>screenHeight)
            vlp  =  new FrameLayout.LayoutParams(screenWidth*1/2, FrameLayout.LayoutParams.WRAP_CONTENT);
        else
            vlp = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        vlp.gravity = Gravity.CENTER;
        lay.setLayoutParams(vlp);
        setCanceledOnTouchOutside(false);
        // Order matters: initView fills the view fields that refreshView and initEvent
        // dereference.
        initView();
        refreshView();
        initEvent();
        // Together with setCanceledOnTouchOutside(false) above, neither the back key nor an
        // outside tap closes the dialog, so ending it is left to the button listener.
        setCancelable(false);
    }
    /**
     * Opens the file under the assets/ prefix as a compiled XML parser and inflates it with no
     * parent. Any exception is printed and null is returned.
     */
    public View getAssetsLayout(String filename) {
        AssetManager am = actContext.getResources().getAssets();
        // 布局文件放在assets中，需动态加载
        XmlResourceParser parser;
        try {
            parser = am.openXmlResourceParser("assets/" + filename);
            LayoutInflater inflater = (LayoutInflater) actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(parser, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns the first view in the tree whose tag equals the given object, or null if none
     * matches.
     */
    public View getViewByTag(View viewGroup, Object tag) {
        return viewGroup.findViewWithTag( tag );
    }
    /**
     * Looks up a resource id by name and type in the app's own package. Resources.getIdentifier
     * yields 0 when nothing matches.
     */
    public static int getResId(Context actContext, String pResourceName,String drawable) {
        return actContext.getResources().getIdentifier(pResourceName, drawable,
                actContext.getPackageName());

    }

    /**
     * A positive tap reaches the listener only when the checkbox is ticked. Otherwise a long toast
     * says agreement must be ticked to enter the game. A negative tap goes straight through.
     * Neither path dismisses the dialog.
     */
    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    if(chkagree.isChecked())
                        onClickBottomListener.onPositiveClick();
                    else
                        Toast.makeText(actContext,"您需要勾选同意才能进入游戏",Toast.LENGTH_LONG).show();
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
     * 刷新View
     */
    private void refreshView() {
        // The title is hidden when empty. An empty message or agreement text leaves the layout's
        // own text in place.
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

        // An empty positive label falls back to "同意" (agree).
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("同意");
        }


        // With no custom label, the negative button reads "退出" (exit) when umChannel starts with
        // either listed prefix, and "不同意" (disagree) otherwise. umChannel must be non-null on this
        // path.
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else if(McSdkManager.getInstance().umChannel.startsWith("XM")      //xiaomi
                ||McSdkManager.getInstance().umChannel.startsWith("OPPO")  //oppo
                )
        {
            negtiveBn.setText("退出");
        }
        else {
            negtiveBn.setText("不同意");
        }
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }

        // A new builder is made on each refresh, so running refreshView again from show does not
        // stack spans on the old text.
        SpannableStringBuilder style=new SpannableStringBuilder();
        style.append(agreeTextContent);
        // Each call turns one bracketed title into a link. Tapping it calls McSdkManager's ysxy or
        // yhxy with the activity context.
        addTextClick(style,"《隐私政策》",new Callback() {
            @Override
            public void doCallBack() {
                McSdkManager.getInstance().ysxy(actContext);
            }
        });

        addTextClick(style,"《用户服务协议》",new Callback() {
            @Override
            public void doCallBack() {
                McSdkManager.getInstance().yhxy(actContext);
            }
        });
    }
    /**
     * Finds ctext in the text agreeText currently shows, not in style, so agreeText must already
     * hold the same characters as style. With the default sentence, 《隐私政策》 runs from 14 to 20 and
     * 《用户服务协议》 from 5 to 13.
     */
    public void addTextClick(SpannableStringBuilder style,String ctext,Callback callback){
        System.out.println(agreeText.getText().toString());
        int start = agreeText.getText().toString().indexOf(ctext);
        int end = start+ctext.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.doCallBack();
            }
        };
        // Exclusive at both ends, so text inserted at either boundary is not linked.
        style.setSpan(clickableSpan,start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击区域
        agreeText.setText(style);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#0000FF"));   // 设置字体颜色
        style.setSpan(foregroundColorSpan, start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView ignores taps on ClickableSpans.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());   // 使点击事件生效
        agreeText.setText(style);       // 将设置的样式添加给textview
    }

    /**
     * On the first call, super.show runs onCreate, so refreshView runs twice. On later calls it
     * re-applies values set since the last showing.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }


    /**
     * The casts rely on the asset layout's tagged views having these types.
     */
    private void initView() {
        negtiveBn = (Button) getViewByTag(lay, "negtive_sdk");
        positiveBn = (Button) getViewByTag(lay, "positive_sdk");
        titleTv = (TextView) getViewByTag(lay, "title_sdk");
        messageTv = (TextView)getViewByTag(lay, "message_sdk");
        imageIv = (ImageView)getViewByTag(lay, "image_sdk");
        columnLineView =  getViewByTag(lay, "column_line_sdk");
        agreeText =   (TextView)getViewByTag(lay, "agree_text");
        chkagree = (CheckBox) getViewByTag(lay,"agree_CheckBox");
        FrameLayout scrollTextView  = (FrameLayout) getViewByTag(lay,"scrollTextView_sdk");
        FrameLayout.LayoutParams vlp;
        // The scroll area takes half the width and a fifth of the height in landscape, and four
        // fifths of the width and half the height in portrait. Example: 1080x1920 portrait gives
        // 864 by 960.
        if(screenWidth>screenHeight)
            vlp = new FrameLayout.LayoutParams(screenWidth/2, screenHeight*1/5);
        else
            vlp = new FrameLayout.LayoutParams(screenWidth*4/5, screenHeight*1/2);
        vlp.gravity = Gravity.CENTER;
        scrollTextView.setLayoutParams(vlp);
        ImageView LogoTitle = (ImageView) getViewByTag(lay, "title_image");
         // Decoded from logo_title.png in assets and set as the background of the title image.
         Bitmap bac = getImageFromAssetsFile(actContext, "logo_title.png");

        LogoTitle.setBackground(new BitmapDrawable(bac));
    }

    /**
     * Decodes the named asset into a Bitmap. Returns null if opening fails or the data cannot be
     * decoded as an image.
     */
    public Bitmap getImageFromAssetsFile(Context context,String fileName)
    {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }


    public LogoAgreementDialog setOnClickBottomListener(OnClickBottomListener onClickButtomListener) {
        this.onClickBottomListener = onClickButtomListener;
        return this;
    }

    /**
     * onPositiveClick fires only when the checkbox is ticked; onNegtiveClick fires on every
     * negative tap.
     */
    public interface OnClickBottomListener {

        /**
         * 积极按钮
         */
        void onPositiveClick();

        /**
         * 消极按钮
         */
        void onNegtiveClick();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Like the other setters, this only stores the value. It reaches the view when refreshView
     * runs from onCreate or show.
     */
    public LogoAgreementDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this method, which only
     * stores text for titleTv and does not set the window title.
     */
    public LogoAgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public LogoAgreementDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public LogoAgreementDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public LogoAgreementDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Pass -1 to hide the image again on the next refresh.
     */
    public LogoAgreementDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
