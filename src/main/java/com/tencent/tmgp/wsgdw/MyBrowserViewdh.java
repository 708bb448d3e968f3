package com.tencent.tmgp.wsgdw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class MyBrowserViewdh extends Activity {

      private WebView webView;
      private ImageButton b1;
      public static Context context;
      
      @SuppressLint("NewApi")
      @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.webviewdh);
          String strurl;
         
          Bundle bundle = this.getIntent().getExtras();                        
          String httpUrl = bundle.getString("url");                      
          // The url may carry an orientation suffix: "<url>|PORTRAIT"
          String[] arrary = httpUrl.split("\\|");
          if (arrary.length > 1) {
              strurl = arrary[0];
              String orientation = arrary[1];
              if (orientation.equals("PORTRAIT")) {
                  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
              }

          } else {
              strurl = httpUrl;
          }
              
          webView= (WebView) findViewById(R.id.webViewDH);         
          WebSettings setting = webView.getSettings(); 
          setting.setJavaScriptEnabled(true);
          // The bridge serves the game's pages alone: stay on the host that the game opened.
          webView.setWebViewClient(new WebViewClient() {
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(strurl).getHost());
              }
          });
          webView.loadUrl(strurl);
          webView.addJavascriptInterface(new JavaScriptInterface(), "android");
          
          context = this;       
    }
      
    private class JavaScriptInterface {
        
      @JavascriptInterface
      public void onMyClose() {
            finish();
      }
        
  
      @JavascriptInterface
      public void onBuy(String item) {
      	AppActivity that = AppActivity.that;
      	that.obBuy(item);
      	finish();
      }
      
      @JavascriptInterface
      public String getUserid(){
      	AppActivity that = AppActivity.that;
      	return that.getobUseridForWeb();
      } 
      
      @JavascriptInterface
      public String getobCoin(){
      	AppActivity that = AppActivity.that;
      	return that.getobCoinForWeb();
      } 
      
      @JavascriptInterface
      public String getobCoupon(){
      	AppActivity that = AppActivity.that;
      	return that.getobCouponForWeb();
      }
      
      @JavascriptInterface
      public String getExp() {
    	  return AppActivity.getExp();
      }
      
      @JavascriptInterface
      public String getLevel() {
    	  return AppActivity.getLevel();
      }
   
    }
      
    @Override
    protected void onDestroy() {
      webView.destroy();
      if (context == this) context = null;
      super.onDestroy();
    }
      
    public int getFrameSize_x() {
      DisplayMetrics mDisplayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
      int W = mDisplayMetrics.widthPixels;
      return W;
    }
    
    public int getFrameSize_y() {
      DisplayMetrics mDisplayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
      int H = mDisplayMetrics.heightPixels;
      return H;
    }      
}
