/*
 * Robolectric tests that drive the ad containers through NativeTS's JSON ops. They check the views
 * placed in the activity's content frame and the scripts sent back through the bridge. Each test
 * starts from a fresh activity, cleared logs and a zeroed VIDEOTIME. The AdUnion classes post
 * their answers to the main Looper, so results only appear once send() or idle() runs that Looper.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdContainersTest {
    /**
     * Exact texts the bridge logs for each reward answer, compared in order against scripts().
     */
    static final String LOADED = "Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdLoaded\"}')";
    static final String CLOSED_TRUE = "Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdClose\",\"success\":\"true\"}')";
    static final String CLOSED_FALSE = "Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdClose\",\"success\":\"false\"}')";
    static final String ERROR = "Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdError\"}')";

    AppActivity activity;
    ViewGroup content;

    @Before
    public void launch() {
        ShadowLog.clear();
        // VIDEOTIME is static and a watched video sets it, so it is reset here to keep one test's
        // video from gating another's interstitial.
        GameEnvironment.VIDEOTIME = 0;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The frame into which the banner and native ad views are added.
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * insertId is always "i1" and nativeId is left out, so no native ad loads here; an empty id
     * makes that AdUnion load fail.
     */
    static void initParams(String bannerId, String rewardId) {
        send("{\"op\":\"initParams\",\"bannerId\":\"" + bannerId + "\",\"rewardId\":\"" + rewardId
                + "\",\"insertId\":\"i1\"}");
    }

    /**
     * The cast assumes the ad view was added with FrameLayout.LayoutParams; any other params type
     * throws ClassCastException.
     */
    static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void initParamsLoadsEachContainer() {
        initParams("b1", "r1");

        assertEquals("b1", activity.bannerAdContainer.posId);
        assertEquals("r1", activity.rewardAdContainer.posId);
        assertEquals("i1", activity.insertAdContainer.posId);
        assertEquals(AdStatus.LOADED, activity.insertAdContainer.status);
        // Only the reward load is reported to the script; the banner and interstitial loads send
        // nothing back.
        assertEquals(List.of(LOADED), scripts());
        // The banner is attached as it loads, hidden until the script shows it.
        assertEquals(1, content.getChildCount());
        assertEquals(View.INVISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void bannerIsAttachedOnceAndPlacedByDxDy() {
        initParams("b1", "r1");
        // With dx -1 and dy 1 the banner aligns left and bottom; offsetX 10 puts its left edge at
        // 10, and offsetY -20 raises its bottom to 20 pixels above the frame's bottom.
        send("{\"op\":\"showBannerAd\",\"dx\":-1,\"dy\":1,\"offsetX\":10,\"offsetY\":-20}");
        View banner = content.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, gravity(banner));
        // The offsets shift the banner right and down from its aligned place.
        assertEquals(10, banner.getLeft());
        assertEquals(content.getHeight() - 20, banner.getBottom());

        // Offsets are omitted here; dx 0 and dy 0 centre the banner on both axes.
        send("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":0}");
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, gravity(banner));
        // dy -1 maps to TOP and dy 1 to BOTTOM; dx 1 maps to RIGHT.
        send("{\"op\":\"showBannerAd\",\"dx\":1,\"dy\":-1}");
        assertEquals(Gravity.RIGHT | Gravity.TOP, gravity(banner));
        // Repeated shows reuse the one view instead of adding another.
        assertEquals(1, content.getChildCount());

        send("{\"op\":\"hideBannerAd\"}");
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void hideBeforeTheLoadKeepsTheBannerHidden() {
        // No idling between these calls, so the load answer is still queued when show and hide
        // arrive; the last hide must still win once the banner attaches.
        NativeTS.ts2native("{\"op\":\"initParams\",\"bannerId\":\"b1\"}");
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1}");
        send("{\"op\":\"hideBannerAd\"}");

        assertEquals(View.INVISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void failedBannerIsReloadedOnTheNextShow() {
        // An empty banner id makes the load fail, leaving status ERROR and nothing attached.
        initParams("", "r1");
        assertEquals(AdStatus.ERROR, activity.bannerAdContainer.status);
        assertEquals(0, content.getChildCount());

        // posId is changed directly so that the reload which showBannerAd starts for a failed
        // banner uses a filled id.
        activity.bannerAdContainer.posId = "b2";
        send("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1}");

        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(content.getChildAt(0)));
    }

    @Test
    public void watchedRewardVideoReportsSuccessAndLoadsTheNext() {
        initParams("b1", "r1");
        // Without idling, the video's show, complete and close callbacks are still queued, so only
        // the load answer is present.
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        assertEquals(List.of(LOADED), scripts());

        idle();

        // Once the Looper runs, the full video reports success true, a fresh video is loaded and
        // reported, and VIDEOTIME is set.
        assertEquals(List.of(LOADED, CLOSED_TRUE, LOADED), scripts());
        assertNotEquals(0, GameEnvironment.VIDEOTIME);
    }

    @Test
    public void rewardIsFalseWhenNotLoadedOrClosedBeforeCompletion() {
        // Sent without idling, so the reward load has not answered when showRewardAd runs; the
        // show gives success false, then the load answer follows.
        NativeTS.ts2native("{\"op\":\"initParams\",\"rewardId\":\"r1\"}");
        send("{\"op\":\"showRewardAd\"}");
        assertEquals(List.of(CLOSED_FALSE, LOADED), scripts());

        // The show is left queued and onVideoAdClosed is called before any completion, so the
        // third script reports success false.
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        activity.rewardAdContainer.onVideoAdClosed();
        assertEquals(CLOSED_FALSE, scripts().get(2));
    }

    @Test
    public void failedRewardLoadSendsRewardAdError() {
        // An empty reward id fails the load; a later show answers false and starts a reload that
        // fails again.
        initParams("b1", "");
        assertEquals(List.of(ERROR), scripts());

        send("{\"op\":\"showRewardAd\"}");
        assertEquals(List.of(ERROR, CLOSED_FALSE, ERROR), scripts());
    }

    @Test
    public void interstitialWaitsThirtySecondsAfterAVideo() {
        initParams("b1", "r1");
        send("{\"op\":\"showInsertAd\"}");
        // Expects no interstitial close while VIDEOTIME is still zero.
        assertFalse(logged("xxx", "onInterstitialClosed"));

        // The watched video sets VIDEOTIME to about now, so an interstitial asked for right after
        // it is refused.
        send("{\"op\":\"showRewardAd\"}");
        send("{\"op\":\"showInsertAd\"}");
        assertFalse(logged("xxx", "onInterstitialClosed"));

        // Moving VIDEOTIME back 30000 ms lets the next interstitial show, and AdUnionInterstitial
        // closes it right after show().
        GameEnvironment.VIDEOTIME = System.currentTimeMillis() - 30000;
        send("{\"op\":\"showInsertAd\"}");
        assertTrue(logged("xxx", "onInterstitialClosed"));
    }

    @Test
    public void nativeAdIsPlacedByDxDyShownAndHidden() {
        // The native ad loads on initParams and is attached hidden, like the banner.
        send("{\"op\":\"initParams\",\"nativeId\":\"n1\"}");
        View nativeAd = content.getChildAt(0);
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());

        // dx 1 and dy -1 give RIGHT and TOP; offsetX -10 leaves its right edge 10 pixels short of
        // the frame's right, and offsetY 20 puts its top at 20.
        send("{\"op\":\"showNativeAd\",\"dx\":1,\"dy\":-1,\"offsetX\":-10,\"offsetY\":20}");
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(Gravity.RIGHT | Gravity.TOP, gravity(nativeAd));
        assertEquals(content.getWidth() - 10, nativeAd.getRight());
        assertEquals(20, nativeAd.getTop());
        assertEquals(1, content.getChildCount());

        send("{\"op\":\"hideNativeAd\"}");
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }
}
