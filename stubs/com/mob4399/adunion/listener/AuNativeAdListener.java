// Stand-in for the ad SDK's native ad listener.
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View nativeAdView);

    void onNativeAdError(String message);

    void onNativeAdClosed();

    void onNativeAdExposure();

    void onNativeAdClicked();
}
