// Stand-in for the ad SDK's banner listener.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerAdView);

    void onBannerClicked();

    void onBannerFailed(String message);

    void onBannerClosed();
}
