/*
 * Wraps an interstitial ad from the AdUnion SDK. The constructor starts a load, and SDK callbacks
 * move the inherited status to LOADED or ERROR. show() plays the ad only when it is loaded and a
 * reward video closed at least 30 seconds earlier, judged by GameEnvironment.VIDEOTIME. Any
 * refused show() starts a new load unless one is pending.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class InsertAdContainer extends BaseAdContainer implements OnAuInterstitialAdListener {
    private AdUnionInterstitial adUnionInterstitial;

    public InsertAdContainer(String posId) {
        super("插屏", posId);
        load();
    }

    private void load() {
        status = AdStatus.LOADING;

        adUnionInterstitial = new AdUnionInterstitial(AppActivity.appActivity, posId, this);
    }

    private void destroyAd() {
        if (adUnionInterstitial != null) {
            adUnionInterstitial = null;
        }
    }

    /**
     * With the video closed at 100000 ms, a call at 120000 is refused and one at 130000 may show.
     */
    public void show() {
        if (GameEnvironment.VIDEOTIME == 0 ||           // 没观看视频
            (System.currentTimeMillis() - GameEnvironment.VIDEOTIME < 30000) ||    // 看完视频30秒内不显示
            adUnionInterstitial == null ||
            status != AdStatus.LOADED) {    // 未加载成功
            Log.i("xxx", "status=" + status);
            if (status != AdStatus.LOADING) {
                load();
            }
            return;
        }

       adUnionInterstitial.show();
    }

    @Override
    public void onInterstitialLoaded() {
        Log.i("xxx", "onInterstitialLoaded");
        status = AdStatus.LOADED;
    }

    @Override
    public void onInterstitialLoadFailed(String message) {
        Log.e("xxx", "onInterstitialLoadFailed " + message);
        // ERROR lets the next refused show() start a new load.
        status = AdStatus.ERROR;

        destroyAd();
    }

    @Override
    public void onInterstitialClosed() {
        Log.i("xxx", "onInterstitialClosed");
    }

    @Override
    public void onInterstitialClicked() {
        Log.i("xxx", "onInterstitialClicked");
    }
}
