// Stand-in for the ad SDK's interstitial: loads on creation, fills any non-empty position id,
// and closes right after show(); each callback is posted to the main Looper.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onInterstitialLoadFailed("no fill: empty position id");
            } else {
                listener.onInterstitialLoaded();
            }
        });
    }

    public void show() {
        handler.post(listener::onInterstitialClosed);
    }
}
