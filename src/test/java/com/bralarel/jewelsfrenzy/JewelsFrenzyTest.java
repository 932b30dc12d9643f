/*
 * Robolectric tests that drive the JewelsFrenzy activity through its lifecycle, window focus,
 * broadcasts and its static JNI-named entry points, then check the results by counting exact log
 * messages. Each test starts from a fresh activity, and `logged` first drains the main looper so
 * that posted work, such as interstitial load answers, has run. Log counts build up within a test,
 * so a later assertion of the same number means no new entry was written. The interstitial answers
 * a load on the main looper and reports loaded only while a connected network is active.
 */
package com.bralarel.jewelsfrenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JewelsFrenzyTest {

    /**
     * `setup()` runs create, start, postCreate, resume and makes the activity visible, so tests
     * begin with it fully resumed.
     */
    private static ActivityController<JewelsFrenzy> launch() {
        return Robolectric.buildActivity(JewelsFrenzy.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling before counting lets runnables posted to the main looper log first; the count covers
     * every matching entry written so far in this test.
     */
    private static long logged(String message) {
        idle();
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    private static Object service(String name) {
        return RuntimeEnvironment.getApplication().getSystemService(name);
    }

    @Test
    public void startKeepsScreenOnPutsBannerAtBottomCentreAndResumesMusic() {
        JewelsFrenzy activity = launch().get();

        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // `adView` is static, so the banner's parent can be read without the activity reference.
        RelativeLayout overlay = (RelativeLayout) JewelsFrenzy.adView.getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
        assertEquals(1, logged("NativeMusicResume"));
    }

    @Test
    public void engineHidesAndShowsBanner() {
        launch();
        JewelsFrenzy.hideAdmobJNI();
        // Idling runs any work posted to the main looper before visibility is read.
        idle();
        assertEquals(View.INVISIBLE, JewelsFrenzy.adView.getVisibility());
        JewelsFrenzy.showAdmobJNI();
        idle();
        assertEquals(View.VISIBLE, JewelsFrenzy.adView.getVisibility());
    }

    @Test
    public void interstitialLoadTellsEngineLoadedOrFailedWithoutNetwork() {
        launch();
        JewelsFrenzy.loadInterstitialAdJNI();
        // The default shadow network is connected, so this load ends in the loaded callback.
        assertEquals(1, logged("NativeonAdLoaded"));
        assertEquals(0, logged("NativeononAdFailedToLoad"));

        // With no active network the next load fails, taking the failure count from 0 to 1.
        shadowOf((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JewelsFrenzy.loadInterstitialAdJNI();
        assertEquals(1, logged("NativeononAdFailedToLoad"));
    }

    @Test
    public void fireLoadsBeforeAnyLoadAndShowsOnceLoaded() {
        launch();
        // Firing before any load logs no TRUE but starts one load, which completes on idle.
        JewelsFrenzy.fireInterstitialAdJNI();
        assertEquals(0, logged("fireInterstitialAdJNI : TRUE"));
        assertEquals(1, logged("NativeonAdLoaded"));

        JewelsFrenzy.fireInterstitialAdJNI();
        assertEquals(1, logged("fireInterstitialAdJNI : TRUE"));
        // `show()` clears the loaded flag, so a second fire would need a fresh load.
        assertFalse(JewelsFrenzy.interstitialAd.isLoaded());
    }

    @Test
    public void pausePausesGameAndMusicAndNextFocusResumesGameOnce() {
        ActivityController<JewelsFrenzy> controller = launch().windowFocusChanged(true);
        assertEquals(0, logged("NativeGameResume"));

        controller.pause();
        assertEquals(1, logged("NativeGamePause"));
        assertEquals(1, logged("NativeMusicPause"));
        // Two focus cycles after one pause give exactly one game resume.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(1, logged("NativeGameResume"));
    }

    @Test
    public void lockScreenDefersMusicResumeToFirstUnlock() {
        // Restricted input mode makes the keyguard look locked at launch, so music resume waits
        // for unlock.
        shadowOf((KeyguardManager) service(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        JewelsFrenzy activity = launch().get();
        assertEquals(0, logged("NativeMusicResume"));

        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(1, logged("NativeMusicResume"));
        // A second unlock adds no resume; only the first counts.
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(1, logged("NativeMusicResume"));

        // A second activity launched and then paused also adds no resume on unlock, so the count
        // stays at 1.
        launch().pause();
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(1, logged("NativeMusicResume"));
    }

    @Test
    public void ringerAtStartChoosesSoundCall() {
        launch();
        // The default ringer mode gives `NativeSoundMuteOn`; after silent mode, a new launch gives
        // `NativeSoundMuteOff`.
        assertEquals(1, logged("NativeSoundMuteOn"));

        ((AudioManager) service(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        launch();
        assertEquals(1, logged("NativeSoundMuteOff"));
    }

    @Test
    public void destroyTellsGameToExit() {
        launch().pause().stop().destroy();
        assertEquals(1, logged("NativeGameExit"));
    }
}
