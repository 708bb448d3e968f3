/*
 * Activity that shows a web page in a WebView and lets that page's script talk to the game.
 * onCreate reads url, mytag and mystyle from the launching intent's extras, picks a layout by
 * mytag and a cache mode by mystyle, and keeps navigation on the starting host. It then loads the
 * page and registers a bridge whose methods read player data from AppActivity or hand purchases
 * and chat over to it; some of those methods close the activity afterwards. The static context
 * points at the live instance until that instance is destroyed.
 */
package com.tencent.tmgp.wsgdw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

@SuppressLint("SetJavaScriptEnabled")
public class MyBrowserView extends Activity {

    private WebView webView;
    private ImageButton closeButton;
    public static Context context;
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		    // The intent must carry extras. getInt gives 0 for a missing key, so an absent mytag
		    // falls to the default layout and an absent mystyle leaves the cache mode unchanged.
		    Bundle bundle = this.getIntent().getExtras();                        
		    String httpUrl = bundle.getString("url");  
		    int mytag = bundle.getInt("mytag");
		    int mystyle = bundle.getInt("mystyle");
		
		    // Each layout has its own WebView id; mytag 5, 0 or any other unlisted value uses
		    // R.layout.webview.
		    if(mytag==1){
          setContentView(R.layout.webviewdh);
          webView= findViewById(R.id.webViewDH);
		    }else if(mytag==2){
          setContentView(R.layout.webviewexchange);
          webView= findViewById(R.id.webViewexchange);
		    }else if (mytag==3){
		    	setContentView(R.layout.gonggaowebviewe);
          webView= findViewById(R.id.webViewegonggao);
		    }else if (mytag==4){
		    	setContentView(R.layout.huodongwebviewe);
          webView= findViewById(R.id.webViewehuodong);
		    }else if (mytag==6){
		    	setContentView(R.layout.bindwebviewe);
          webView= findViewById(R.id.webViewebind);
		    }else{
		    	setContentView(R.layout.webview);
          webView= findViewById(R.id.webView);
          
		    }
        
       

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        
        if(mystyle ==1){
    	  
    	  webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);//只从缓存中加载数据。
      }
      if(mystyle==2){
      webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存中加载数据。
      }
      if(mystyle==3){//从缓存中读取，如果未找到，就从网络上读取。
    	      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    	      
        }




        webView.setWebViewClient(new WebViewClient() {

          // The bridge serves the game's pages alone: stay on the host that the game opened.
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the load. A link from the opened host to another host is
            // dropped, while pages on the same host open inside this WebView. TextUtils.equals
            // treats two null hosts as equal.
            return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(httpUrl).getHost());
          }

          public void onPageStarted(WebView view, String url, Bitmap favicon) {
          }

          public void onPageFinished(WebView view, String url) {
          }

          @SuppressLint("NewApi")
          public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
          }
        });
        webView.loadUrl(httpUrl);
        // Page script reaches the bridge as window.android.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        // findViewById returns null when the chosen layout has no widget81, so the listener is set
        // only when the button is found.
        closeButton = findViewById(R.id.widget81);
        
        //   返回时事件：				
        if(closeButton!=null) {
  				closeButton.setOnClickListener(new View.OnClickListener() {															
  					@Override
  					public void onClick(View v) {
							
              finish();
  					}
  				});
      }
        context = this;
               
        
    }

    /**
     * These methods run when page script calls them, on a WebView thread rather than the UI
     * thread.
     */
    private class JavaScriptInterface {

        @JavascriptInterface
        public void onMyClose() {
        	finish();
        }


        @JavascriptInterface
        public void onBuy(String item) {
        	// Hands the item to AppActivity and then closes the page.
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
        public String getNickname(){
        	return AppActivity.getNicknameForWeb();
        } 
        
        @JavascriptInterface
        public String getExp(){
        	return AppActivity.getExp();
        } 
       
        @JavascriptInterface
        public String getLevel(){
        	return AppActivity.getLevel();
        }
        
        @JavascriptInterface
        public void beginchat(){
        	AppActivity.beginchat();
        	finish();
        }
        
        
        
    }
    
    @Override
    protected void onDestroy() {
    	// Clearing context only when it still holds this instance keeps a newer instance's
    	// reference intact if the two overlap.
    	webView.destroy();
    	if (context == this) context = null;
  		super.onDestroy();
    }
    
    /**
     * Full display width in pixels, read from the default display's metrics; getFrameSize_y reads
     * the height the same way.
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
