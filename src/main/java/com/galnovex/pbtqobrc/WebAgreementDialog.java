/*
 * Shows a full-screen dialog with an agreement page in a WebView and an image back button whose
 * tap is passed to the listener. texttype selects the page. With 0, it reads a link from an asset
 * config file and loads it when a HEAD request finds it reachable, otherwise it loads a bundled
 * asset page. Any other value loads a different bundled page. Like CommonDialog, the layout is
 * inflated from assets and views are found by tag. refreshView runs from both onCreate and show,
 * so the reachability check and the page load repeat on every show.
 */
package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovex.McSdkManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebAgreementDialog extends Dialog {
    /**
     * 0 selects the configured link or its fallback page; any other value selects the fixed
     * bundled agreement page.
     */
    private int texttype = 0;
    View layoutView;
    private WebView webview;
    private String message;
    private String title;
    private String positive;
    private int imageResId = -1;
    private boolean isSingle = false;
    /**
     * hasreturn and urlValid are shared between the checking thread in isValid and the caller that
     * waits on it. hasreturn marks that the result in urlValid is final.
     */
    boolean hasreturn = false;
    boolean urlValid;
    private ImageView agreebtn;
    private ImageView backbtn;
    private Context actContext;
    private int screenWidth;
    private int screenHeight;

    /**
     * The context must be an Activity, since it is cast to read the screen size.
     */
    public WebAgreementDialog(Context context, int texttype) {
        super(context);
        this.texttype = texttype;
        actContext = context;
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutView = getAssetsLayout("res/layout/common_dialog_layout_sdk.xml");
        setContentView(layoutView);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This overrides the true set above. Unlike CommonDialog, setCancelable(false) is never
        // called here, so the back key can still cancel this dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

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

    public View getViewByTag(View viewGroup, Object tag) {
        return viewGroup.findViewWithTag(tag);
    }

    public static int getResId(Context actContext, String viewName, String nameType) {
        Resources resources = actContext.getResources();
        return resources.getIdentifier(viewName, nameType, actContext.getPackageName());
    }

    /**
     * Only the back button is wired, and it reports through onPositiveClick.
     */
    private void initEvent() {
        //确定
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * Runs a HEAD request on a new thread with 2-second connect and read timeouts while the caller
     * polls every 20 ms until hasreturn is set. The call therefore blocks until the request ends
     * or fails. The result is false only when the reason phrase is exactly "Not Found" or when any
     * exception occurs, such as a null or malformed link, a network error, or a null reason
     * phrase. For example, a 404 with "Not Found" gives false, while a 403 or 500 gives true.
     */
    public boolean isValid(String strLink)
    {
        // Both flags are reset on each call so a previous result cannot end the wait early or leak
        // into this one.
        urlValid=true;

        hasreturn=false;
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url=new URL(strLink);

                    HttpURLConnection connection=(HttpURLConnection)url.openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);

                    String responseMessage=connection.getResponseMessage();
                    if (responseMessage.compareTo("Not Found")==0)
                    {
                        urlValid=false;
                    }
                    connection.disconnect();
                    hasreturn=true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    urlValid=false;
                    hasreturn=true;
                };
            }
        });
        thread.start();

        // Wait for the HEAD request to finish
        while(hasreturn==false)
            try{
                Thread.sleep(20);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        return urlValid;
    }

    //刷新布局
    private void refreshView() {
        // The link is whatever getStr extracts for the COMPANY_RUL key from the config asset. If
        // that value is null or not a URL, isValid returns false through its catch and the
        // fallback page loads.
        String configStr=McSdkManager.getInstance().getAssetFile(actContext, "config.txt");
        String strLink=McSdkManager.getInstance().getStr(configStr,"COMPANY_RUL","<string>","</string>");


        // The check runs even when texttype is not 0, although only the texttype 0 branch uses its
        // result.
        boolean b=isValid(strLink);
        if (texttype==0) {
            if (b==true) {
                webview.loadUrl(strLink);
            } else
                webview.loadUrl("file:///android_asset/test.html");
        } else
        {
            webview.loadUrl("file:///android_asset/useragreement20210224.html");
        }
        webview.getSettings().setJavaScriptEnabled(true);
        System.out.println("isValid:"+b);

        System.out.println(strLink);
        // Every link is loaded in this same WebView, and returning true stops the system from
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    
    @Override
    public void show() {
        super.show();
        // Repeats the config read, the blocking check and the page load on each show after the
        // first.
        refreshView();
    }

    //初始化
    private void initView() {
        backbtn=  (ImageView)getViewByTag(layoutView,"back");
        webview = (WebView) getViewByTag(layoutView,"webview");

        Bitmap bac = getImageFromAssetsFile(actContext, "yszc_back.png");
        backbtn.setBackground(new BitmapDrawable(bac));
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        //点击确定按钮事件
        public void onPositiveClick();
    }

    public WebAgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * The file name is relative to the assets root, with no "assets/" prefix, unlike
     * getAssetsLayout. The method returns null if the asset cannot be opened or the data is not a
     * decodable image.
     */
    public Bitmap getImageFromAssetsFile(Context ctx, String fileName)
    {
        Bitmap image = null;
        AssetManager am = ctx.getResources().getAssets();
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
}
