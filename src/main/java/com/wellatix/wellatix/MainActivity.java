/*
 * Entry activity that locks the screen to portrait and fullscreen, layers a bottom-centred banner
 * ad over the GL surface, and loads sounds. Its lifecycle callbacks pause and resume the GL
 * thread, and they release sounds on pause and on destroy.
 */
package com.wellatix.wellatix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity 
{
    private GLSurfaceView GLView;
    static boolean adOpen = false;
    private final String MY_INT_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static AdRequest adRequestInt;
	private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	// Window features must be requested before setContentView, so this call comes before the
    	// layout is built.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    			      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        GLView = new MyGLSurfaceView(this);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // Later children draw on top, so the banner, added second, overlays the GL view.
        layout.addView(GLView);
        layout.addView(adView, adParams);
        setContentView(layout);
        Sound.Load(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        GLView.onPause();
        // Sound is released and muted here, and onResume restarts only the GL view, leaving both
        // of these as set.
        Sound.release();
        Sound.mute = true;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        GLView.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
        Sound.release();
        Sound.mute = true;
    }
}
