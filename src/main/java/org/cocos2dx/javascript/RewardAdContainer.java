/*
 * Wraps a reward video from the AdUnion SDK and reports its outcome to the script through
 * NativeTS. show() either plays a loaded video or at once reports rewardAdClose with success
 * false. success turns true only when the video completes before it closes. Closing records the
 * time in GameEnvironment.VIDEOTIME, which the interstitial container checks, reports the result
 * and starts a fresh load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class RewardAdContainer extends BaseAdContainer implements OnAuRewardVideoAdListener {
    private AdUnionRewardVideo videoAd;
    /**
     * Reset by each show(), set by onVideoAdComplete, and reported when the video closes.
     */
    private boolean success;

    public RewardAdContainer(String posId) {
        super("视频", posId);
        load();
    }

    private void load() {
        status = AdStatus.LOADING;

        videoAd = new AdUnionRewardVideo(AppActivity.appActivity, posId, this);
    }

    private void destroyAd() {
        if (videoAd != null) {
            videoAd = null;
        }
    }

    public void show() {
        success = false;
        if (videoAd != null && status == AdStatus.LOADED) {
            videoAd.show();
        } else {
            // Without a loaded video, the script is told at once that no reward was earned.
            NativeTS.native2ts("rewardAdClose",new String[]{"success","false"});
            Log.i("xxx", "status=" + status);
            if (status != AdStatus.LOADING) {
                load();
            }
        }

    }

    @Override
    public void onVideoAdLoaded() {
        Log.i("xxx", "onVideoAdLoaded");
        status = AdStatus.LOADED;

        NativeTS.native2ts("rewardAdLoaded");
    }

    @Override
    public void onVideoAdShow() {
        Log.i("xxx", "onVideoAdShow");
    }

    @Override
    public void onVideoAdClicked() {
        Log.i("xxx", "onVideoAdClicked");
    }

    @Override
    public void onVideoAdComplete() {
        Log.i("xxx", "onVideoAdComplete");
        success = true;
    }

    @Override
    public void onVideoAdClosed() {
        Log.i("xxx", "onVideoAdClosed");

        GameEnvironment.VIDEOTIME = System.currentTimeMillis();

        NativeTS.native2ts("rewardAdClose",new String[] {"success", (success ? "true" : "false")});

        destroyAd();

        // Status stays LOADING until onVideoAdLoaded reports a new video.
        load();
    }

    @Override
    public void onVideoAdFailed(String message) {
        Log.e("xxx", "onVideoAdFailed " + message);
        status = AdStatus.ERROR;

        NativeTS.native2ts("rewardAdError");

        destroyAd();
    }
}
