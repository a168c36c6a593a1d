// Stand-in for the ad SDK's banner: a non-empty position id fills with a solid blue block, an
// empty one fails; the answer is posted to the main Looper, as a network SDK answers later.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onBannerFailed("no fill: empty position id");
                return;
            }
            TextView view = new TextView(activity);
            view.setWidth(320);
            view.setHeight(50);
            view.setBackgroundColor(Color.BLUE);
            listener.onBannerLoaded(view);
        });
    }
}
