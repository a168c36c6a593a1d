// Stand-in for the ad SDK's reward video: loads on creation, fills any non-empty position id,
// and plays to its end on show(); each callback is posted to the main Looper.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onVideoAdFailed("no fill: empty position id");
            } else {
                listener.onVideoAdLoaded();
            }
        });
    }

    public void show() {
        handler.post(() -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        });
    }
}
