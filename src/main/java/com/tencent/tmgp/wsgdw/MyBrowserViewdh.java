/*
 * Activity that shows one web page in the webviewdh layout, optionally locked to portrait, and
 * gives its script a bridge to the player's data in AppActivity. The orientation comes from a
 * suffix on the url extra, which is stripped before loading. Navigation is kept on the host of the
 * stripped url.
 */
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

public class MyBrowserViewdh extends Activity {

      private WebView webView;
      public static Context context;
      
      @SuppressLint("NewApi")
      @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.webviewdh);
          // Assigned exactly once in each branch, which keeps it effectively final so the
          // WebViewClient below can read it.
          String strurl;
         
          Bundle bundle = this.getIntent().getExtras();                        
          String httpUrl = bundle.getString("url");                      
          // The url may carry an orientation suffix: "<url>|PORTRAIT"
          String[] parts = httpUrl.split("\\|");
          // split takes a regex, so the pipe is escaped. A url of page|PORTRAIT gives the parts
          // page and PORTRAIT: strurl becomes page and the screen locks to portrait. Any other
          // suffix is stripped without changing the orientation.
          if (parts.length > 1) {
              strurl = parts[0];
              String orientation = parts[1];
              if (orientation.equals("PORTRAIT")) {
                  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
              }

          } else {
              strurl = httpUrl;
          }
              
          webView= findViewById(R.id.webViewDH);         
          WebSettings setting = webView.getSettings(); 
          setting.setJavaScriptEnabled(true);
          // The bridge serves the game's pages alone: stay on the host that the game opened.
          webView.setWebViewClient(new WebViewClient() {
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(strurl).getHost());
              }
          });
          webView.loadUrl(strurl);
          // This bridge offers fewer methods than the one in MyBrowserView, with no nickname or
          // chat entry.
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
      	// Hands the item to AppActivity, then closes.
      	AppActivity.obBuy(item);
      	finish();
      }
      
      @JavascriptInterface
      public String getUserid(){
      	return AppActivity.getobUseridForWeb();
      } 
      
      @JavascriptInterface
      public String getobCoin(){
      	return AppActivity.getobCoinForWeb();
      } 
      
      @JavascriptInterface
      public String getobCoupon(){
      	return AppActivity.getobCouponForWeb();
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
      // Clears the static context only if no newer instance has replaced it.
      if (context == this) context = null;
      super.onDestroy();
    }
      
    /**
     * Display size in pixels: width here, height below.
     */
    public int getFrameSize_x() {
      DisplayMetrics mDisplayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
      return mDisplayMetrics.widthPixels;
    }
    
    public int getFrameSize_y() {
      DisplayMetrics mDisplayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
      return mDisplayMetrics.heightPixels;
    }      
}
