/*
 * Application subclass that keeps the application context in a static field, fetches the vibrator
 * service, and starts a background thread that copies a remote JSON file into the app's private
 * adv.json. onCreate runs before any activity, so getContext gives later callers a usable context.
 */
package com.tencent.tmgp.wsgdw;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;

public class MyApplication extends Application {  

	private static Context sContext;  
    
  public Vibrator mVibrator ;
    
    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext(){  
        return sContext;  
    }  
      
    @Override  
    public void onCreate() {  
        sContext = getApplicationContext();
        
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        
        // Download the ad config into private storage in the background.
        new Thread(new Runnable() { 
	           
	        	   public void run() { 
	        		   try {
	        			// When the adv.url system property is set, it replaces the default
	        			// address.
	        			URL url = new URL(System.getProperty("adv.url", "http://ads.game.example/res/adv.json"));
	        			// Connect first: the file is opened, and so emptied, only once the server answers.
	        			try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
	        					BufferedOutputStream bos = new BufferedOutputStream(openFileOutput("adv.json", Context.MODE_PRIVATE))) {
	        				byte[] buff = new byte[2048];
	        				int bytesRead = 0;
	        				// Copies in 2048-byte chunks until read returns -1 at the end of the
	        				// stream.
	        				while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
	        					bos.write(buff, 0, bytesRead);
	        				}
	        				bos.flush();
	        			}
	        		} catch (IOException e) {
	        			// Failures are only printed, and nothing is retried.
	        			e.printStackTrace();
	        		}
	        		      
	        	    } }).start(); 
	        
	        
    }

    
	@Override  
  protected void attachBaseContext(Context base) {  
      super.attachBaseContext(base);
      
  }  
}
