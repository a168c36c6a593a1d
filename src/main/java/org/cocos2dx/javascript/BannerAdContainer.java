/*
 * Shows a banner ad from the AdUnion SDK over the game activity. load() marks the inherited status
 * LOADING and creates the SDK banner; onBannerLoaded then attaches the delivered view. After that,
 * show() and hide() only reposition the view and toggle its visibility. Failure or close removes
 * the view and sets ERROR, so the next show() loads again. show() writes the alignment and offset
 * fields and the load callback reads them, so a banner requested mid-load still lands where asked.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class BannerAdContainer extends BaseAdContainer implements OnAuBannerAdListener {
    private AdUnionBanner adUnionBanner;
    private View adView;
    /**
     * Holds the last request from show() or hide(); it is read when the view arrives, so a hide()
     * during loading keeps the banner invisible.
     */
    private boolean isShowing;

    /**
     * These offsets are used directly as layout margins, so they are in pixels.
     */
    private int offsetY=0;
    private int offsetX=0;

    // 对齐方向：-1 左/上，0 居中，1 右/下
    private int dy=0;
    private int dx=0;

    public BannerAdContainer(String posId) {
        super("横幅", posId);
        load();
    }

    /**
     * Gravity combines dx (horizontal) and dy (vertical); e.g. dx=0, dy=1 gives
     * CENTER_HORIZONTAL|BOTTOM. A value outside -1..1 adds no bit for that axis.
     * offsetX and offsetY then shift the view right and down from there, as a margin on the
     * aligned side (negative on the right or bottom).
     */
    private FrameLayout.LayoutParams getLayoutParams() {
        int g = 0;

        switch (dx) {
            case 0: {
                g |= Gravity.CENTER_HORIZONTAL;
                break;
            }
            case -1: {
                g |= Gravity.LEFT;
                break;
            }
            case 1: {
                g |= Gravity.RIGHT;
                break;
            }

        }
        switch (dy) {
            case 0: {
                g |= Gravity.CENTER_VERTICAL;
                break;
            }
            case -1: {
                g |= Gravity.TOP;
                break;
            }
            case 1: {
                g |= Gravity.BOTTOM;
                break;
            }
        }

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.gravity = g;
        // With dx=1 and offsetX=-20, rightMargin is 20, so the banner sits 20 px in from the right
        // edge.
        if (dx == 1) {
            fl.rightMargin = -offsetX;
        } else {
            fl.leftMargin = offsetX;
        }
        if (dy == 1) {
            fl.bottomMargin = -offsetY;
        } else {
            fl.topMargin = offsetY;
        }

        return fl;
    }

    private void load() {
        // Marking LOADING before the request keeps show() from starting a second load while this
        // one is pending.
        status = AdStatus.LOADING;

        adUnionBanner = new AdUnionBanner(AppActivity.appActivity, posId, this);
        adUnionBanner.loadAd();
    }

    /**
     * Detaching and clearing the view makes the next show() find no view and, since status is not
     * LOADING, load again.
     */
    private void destroyAd() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
        if (adUnionBanner != null) {
            adUnionBanner = null;
        }
    }

    public void show(int dx,int dy,int offsetX,int offsetY) {
        isShowing = true;

        this.dx = dx;
        this.dy = dy;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        if (adView != null) {
            adView.setLayoutParams(getLayoutParams());
            adView.setVisibility(View.VISIBLE);
        } else {
            Log.i("xxx", "status=" + status);
            // While a load is pending no new one starts; isShowing alone makes the arriving view
            // visible.
            if (status != AdStatus.LOADING) {
                load();
            }
        }
    }

    public void hide() {
        isShowing = false;

        if (adView != null) {
            // INVISIBLE keeps the view attached, so a later show() only flips visibility back
            // without reloading.
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBannerLoaded(View bannerAdView) {
        Log.i("xxx", "onBannerLoaded");
        status = AdStatus.LOADED;

        adView = bannerAdView;
        AppActivity.appActivity.addContentView(adView, getLayoutParams());
        if (!isShowing) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBannerClicked() {
        Log.i("xxx", "onBannerClicked");
    }

    @Override
    public void onBannerFailed(String message) {
        Log.e("xxx", "onBannerFailed " + message);
        status = AdStatus.ERROR;

        destroyAd();
    }

    @Override
    public void onBannerClosed() {
        Log.i("xxx", "onBannerClosed");
        // A closed banner is handled like a failure: it is removed, and the next show() reloads
        // it.
        status = AdStatus.ERROR;

        destroyAd();
    }

}
