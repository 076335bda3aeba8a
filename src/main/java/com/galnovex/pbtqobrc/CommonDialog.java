/*
 * Shows a full-screen, title-less dialog with a title, message, optional image and one or two
 * buttons. Its layout is inflated from an XML file packaged under assets, and its views are found
 * by tag rather than by R ids. Callers configure it through chained setters and then call show.
 * The first show runs onCreate, which inflates, wires and refreshes the views, and show itself
 * calls refreshView again, so values set between shows are applied each time. Taps on either
 * button are forwarded to the OnClickBottomListener when one is set. The screen size captured in
 * the constructor decides how tall the scrollable message area is.
 */
package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialog extends Dialog {
    View layoutView;
    private TextView messageTv;
    private String message;
    private String title;
    private String positive;
    private String negtive;
    /**
     * -1 means no image; refreshView then hides the image view.
     */
    private int imageResId = -1;
    private ImageView imageIv;
    private TextView titleTv;
    private Button negtiveBn;
    private Button positiveBn;
    /**
     * When true, refreshView hides the negative button and the divider between the buttons.
     */
    private boolean isSingle = false;
    private View columnLineView;
    private Context actContext;
    /**
     * Captured once at construction; a rotation afterwards does not change the message area's
     * size.
     */
    private int screenWidth;
    private int screenHeight;

    public CommonDialog(Context context) {
        super(context);
        actContext = context;
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutView = getAssetsLayout("res/layout/common_dialog_layout_sdk1.xml");
        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutView);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen and its background is transparent, so only the inflated
        // layout decides what is drawn.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // This overrides the true set a few lines up. Together with setCancelable(false) below,
        // neither an outside tap nor the back key closes the dialog, so dismissing it is left to
        // the caller, for example in the listener.
        this.setCanceledOnTouchOutside(false);
        // initView must run first, because refreshView and initEvent use the views it looks up.
        initView();
        refreshView();
        initEvent();
        setCancelable(false);
    }

    /**
     * The path is prefixed with "assets/" because openXmlResourceParser reads a compiled XML file
     * from the package by its full path. The view is inflated with no parent. On any exception the
     * stack trace is printed and null is returned.
     */
    public View getAssetsLayout(String filename) {
        AssetManager am = actContext.getResources().getAssets();



        try {
            XmlResourceParser xml = am.openXmlResourceParser("assets/"+filename);
            LayoutInflater inflater = (LayoutInflater) actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(xml, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first view in the tree, the given view included, whose tag equals the argument,
     * or null if none matches.
     */
    public View getViewByTag(View viewGroup, Object tag) {
        return viewGroup.findViewWithTag(tag);
    }

    /**
     * Looks up a resource id by name and type in this app's package. getIdentifier yields 0 when
     * no such resource exists.
     */
    public static int getResId(Context actContext, String viewName, String nameType) {
        Resources resources = actContext.getResources();
        return resources.getIdentifier(viewName, nameType, actContext.getPackageName());
    }

    private void initEvent() {
        //确定
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the dialog is shown still
                // receives the tap.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        //取消
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    //刷新布局
    private void refreshView() {

        //如果有标题就加载，否则隐藏
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        //如果有内容就加载
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        //如果有确定文字就加载，否则设置默认文字“确定”
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }

        //如果有取消文字就加载，否则设置默认文字“不同意”
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("不同意");
        }

        //如果有图片就加载，否则隐藏
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        //如果是单个按钮
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);    //隐藏中间的那个分割线
            negtiveBn.setVisibility(View.GONE);    //隐藏“取消”按钮
        } else {
            negtiveBn.setVisibility(View.VISIBLE);    //显示“取消”按钮
            columnLineView.setVisibility(View.VISIBLE);    //显示中间的那个分割线
        }

    }

    @Override
    public void show() {
        super.show();
        // The first show already refreshed in onCreate. This call re-applies setter values on
        // later shows. The views exist only after onCreate, so refreshView cannot run before the
        // first show.
        refreshView();
    }

    /**
     * Picks the message area's height by orientation. Landscape gets half the screen height and
     * portrait gets two thirds: 1920x1080 landscape gives 1080/2 = 540 px, and 1080x1920 portrait
     * gives 1920*2/3 = 1280 px. The multiply comes before the divide, so integer rounding happens
     * only once.
     */
    private void initView() {
        negtiveBn = (Button) getViewByTag(layoutView, "negtive_sdk");
        positiveBn = (Button) getViewByTag(layoutView, "positive_sdk");
        titleTv = (TextView) getViewByTag(layoutView, "title_sdk");
        messageTv = (TextView) getViewByTag(layoutView, "message_sdk");
        imageIv = (ImageView) getViewByTag(layoutView, "image_sdk");
        columnLineView = getViewByTag(layoutView, "column_line_sdk");

        FrameLayout scrollTextView = (FrameLayout) getViewByTag(layoutView,"scrollTextView_sdk");
        FrameLayout.LayoutParams vlp;
        if (screenWidth > screenHeight) {
            vlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            vlp.height = screenHeight * 1 / 2;
            vlp.gravity = Gravity.CENTER;
            scrollTextView.setLayoutParams(vlp);
        } else {
            vlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            vlp.height = screenHeight * 2 / 3;
            vlp.gravity = Gravity.CENTER;
            scrollTextView.setLayoutParams(vlp);
        }
    }

    /**
     * Null means button taps do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        //点击确定按钮事件
        public void onPositiveClick();

        //点击取消按钮事件
        public void onNegtiveClick();
    }

    /**
     * Like the other setters, this returns the dialog for chaining. The text, image and
     * single-button values set this way take effect at the next refreshView, that is, on onCreate
     * or show.
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }


}
