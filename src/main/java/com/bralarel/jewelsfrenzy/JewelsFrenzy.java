/*
 * Runs the cocos2d-x game in an Android activity, shows an AdMob banner over it and prepares an
 * interstitial ad. It passes lifecycle events to the native side as game, music and mute calls.
 * onPause pauses the game and music and sets a flag. onResume resumes music at once, or after
 * unlock through ScreenUnlockReceiver, and the game resumes on the next focus gain. The static
 * ...JNI methods reach the activity only through the static me field and post their work to the UI
 * thread, so onCreate must run before any of them.
 */
package com.bralarel.jewelsfrenzy;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.google.ads.mediation.millennial.MillennialAdapterExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JewelsFrenzy extends Cocos2dxActivity{
		
	/**
	 * Banner unit ID used by AdBannerCreate; the interstitial takes the static ID on the next
	 * line.
	 */
	final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";
	private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
	
	/**
	 * Assigned in onCreate, so the latest created instance is the one the static methods post to.
	 */
	static Activity me;
	
	/**
	 * Registered only from onResume when the keyguard is up; after one ACTION_USER_PRESENT it
	 * resumes music and unregisters itself.
	 */
	private class ScreenUnlockReceiver extends BroadcastReceiver
	{
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	
	        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT))
	        {
	        	resumeMusic();
	        	
				if ( scrUnlockReceiver != null) {
					unregisterReceiver(scrUnlockReceiver);
					scrUnlockReceiver = null;
				}
	        	
	        	
	
	        }
	    }

	}
	
	
	/**
	 * Non-null only while registered, since every unregisterReceiver call here is followed by
	 * setting it to null.
	 */
	ScreenUnlockReceiver  scrUnlockReceiver = null;
	
    /**
     * Static so the static JNI methods can reach the ads; both are assigned in onCreate.
     */
    static AdView adView;
    static InterstitialAd interstitialAd;
    static {
        // Runs when the class loads, so the native methods declared below can be bound before any
        // of them is called.
        System.loadLibrary("jewelsfrenzy");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        me = this;

        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Create Ad Mob Ad View
        AdBannerCreate();
        // The interstitial is only configured here; a load starts only through
        // loadInterstitialAdJNI or fireInterstitialAdJNI.
        AdInterstitialAdCreate();
        
    }
    
	boolean resumeGameOnFocus = false;
    
    private void AdBannerCreate() {
		adView = new AdView(this);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);

		try {
			ViewGroup.LayoutParams bannerParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// A full-size overlay with bottom and center gravity puts the wrap-content banner at
			// the bottom center, over the game view, without resizing that view.
			RelativeLayout bannerOverlay = new RelativeLayout(this);
			RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			bannerOverlay.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			adView.setLayoutParams(bannerParams);

			bannerOverlay.addView(adView);
			// addContentView stacks the overlay on top of the content that super.onCreate already
			// set.
			addContentView(bannerOverlay, overlayParams);

			// Create an ad request.
			MillennialAdapterExtras millennialExtras = new MillennialAdapterExtras();
			// Each mediation adapter gets the same income value, 65000, through its own extras
			// class, and the one request built below carries both.
			millennialExtras.setIncomeInUsDollars(65000);

			//add inmobi
			InMobiAdapterExtras inMobiExtras = new InMobiAdapterExtras();
			inMobiExtras.setIncome(65000);

			// Pass the mediation extras to the adapters.
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtras(millennialExtras)
					// Millennial ad request
					.addNetworkExtras(inMobiExtras)
					// InMobi ad request
					.build();

			// Start loading the ad.
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}
	}
    
    private void AdInterstitialAdCreate()
    {
	    // Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);

	    // Create ad listener.
	    interstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() 
	      { 
	    	  NativeonAdLoaded();
	      }
	      @Override
	      public void onAdFailedToLoad(int errorCode) 
	      {
	    	  NativeononAdFailedToLoad();
	      }
	    });  
    }
    
	private native int NativeonAdLoaded();	
	private native int NativeononAdFailedToLoad();
	private native int NativeoLoadInterstitial();
	
    
    static void showAdmobJNI() {

		me.runOnUiThread(new Runnable() {
			public void run() {
				// VISIBLE and INVISIBLE only change drawing, so the banner stays laid out and
				// keeps its loaded ad between show and hide.
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	static void hideAdmobJNI() {

		me.runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	static void loadInterstitialAdJNI() {
	    me.runOnUiThread(new Runnable() {

	      public void run() {
	    	  // Builds a plain request each time, without the mediation extras that the banner
	    	  // request carries.
	    	  AdRequest adRequest = new AdRequest.Builder().build();
			  interstitialAd.loadAd(adRequest);
			  Log.d("Cocos2d-x","loadInterstitialAdJNI : TRUE");
	        }
	    });
	   }
	
	static void fireInterstitialAdJNI() {
		me.runOnUiThread(new Runnable() {
			public void run() {
			  // Show the ad if it's ready. Otherwise reload the ad.
			  if (interstitialAd.isLoaded()) {
				  Log.d("Cocos2d-x","fireInterstitialAdJNI : TRUE");
				  interstitialAd.show();
			  } 
			  else 
			  {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			    Log.d("Cocos2d-x","loadInterstitialAdJNI : TRUE");
			  }
			}
		   });
	}
	
   	private native int NativeMusicResume();

	private native int NativeGameResume();		
    
    /**
     * Public so the inner receiver and onResume share one path to NativeMusicResume.
     */
    public void resumeMusic()
    {
    	NativeMusicResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        
        if(hasFocus)
        {
        	Log.d("Cocos2d-x","onWindowFocusChanged : TRUE");
        	
          	// resumeGameOnFocus is set only in onPause, so the game resumes once per pause, when focus
          	// returns, and not on the first focus gain after launch.
          	if(resumeGameOnFocus) {
        		resumeGameOnFocus = false;
        		NativeGameResume();
        	}
        } 
        else
        {
        	Log.d("Cocos2d-x","onWindowFocusChanged : FALSE");
        }

    }    
  
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with adView.pause in onPause. It runs before the keyguard check, so the banner
        // resumes even while the screen is locked.
        adView.resume();
        
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		// While the lock screen is up, music resumes only after the user unlocks. The receiver
		// calls resumeMusic on ACTION_USER_PRESENT.
		if ( keyguardManager.inKeyguardRestrictedInputMode() ) {
			
			Log.d("Cocos2d-x","onResume - Lock Screen true");
			
			IntentFilter unlockReceiverfilter = new IntentFilter();
			unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);

			// Drops any receiver left from an earlier resume, so at most one is registered.
			if (scrUnlockReceiver != null) {
				unregisterReceiver(scrUnlockReceiver);
				scrUnlockReceiver = null;
			}

			scrUnlockReceiver = new ScreenUnlockReceiver();

			registerReceiver(scrUnlockReceiver, unlockReceiverfilter);
		}
		else
		{
			resumeMusic();
			Log.d("Cocos2d-x","onResume()");
		}
    }
    
    @Override
    protected void onPostResume() {
    	super.onPostResume();
    	Log.d("Cocos2d-x","onPostResume");
	}
    
	private native int NativeMusicPause();			
	private native int NativeGamePause();	
	
    @Override
    protected void onPause() {
        
        // The banner is paused before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        adView.pause();
        super.onPause();

        Log.d("Cocos2d-x","onPause()");
        NativeGamePause();
        NativeMusicPause();

        // An unlock while paused must not resume the music; onResume registers again if still locked.
        if (scrUnlockReceiver != null) {
            unregisterReceiver(scrUnlockReceiver);
            scrUnlockReceiver = null;
        }
        
        // Set last, so the next focus gain after this pause calls NativeGameResume once.
        resumeGameOnFocus = true;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
    	AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	 
    	// Runs on every start. RINGER_MODE_NORMAL leads to NativeSoundMuteOn, and any other mode,
    	// such as silent or vibrate, leads to NativeSoundMuteOff.
    	if(amanager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL)
    	{
    		NativeSoundMuteOn();
    	}
    	else
    	{
    		NativeSoundMuteOff();
    	}
        
      }
    
    @Override
    public void onStop() {
      super.onStop();
    }
    
	private native int NativeGameExit();

        
    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, and NativeGameExit is the last call
        // made.
        adView.destroy();
        super.onDestroy();
        NativeGameExit();
    }

	private native int NativeSoundMuteOff();
	
	private native int NativeSoundMuteOn();
}
