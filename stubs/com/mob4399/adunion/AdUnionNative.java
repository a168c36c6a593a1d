// Stand-in for the ad SDK's native ad: loads on creation; a non-empty position id fills with a
// solid green block, an empty one fails; the answer is posted to the main Looper.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {
    public AdUnionNative(Activity activity, String posId, NativeAdSize adSize, AuNativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNativeAdError("no fill: empty position id");
                return;
            }
            TextView view = new TextView(activity);
            view.setWidth(300);
            view.setHeight(150);
            view.setBackgroundColor(Color.GREEN);
            listener.onNativeAdLoaded(view);
        });
    }
}
