/*
 * Places a native ad view from the AdUnion SDK over the game activity at a requested alignment and
 * offset. The constructor starts loading, and onNativeAdLoaded attaches the view, hidden unless
 * show() was called after the last hide(). Later show() and hide() calls reposition the view or
 * toggle its visibility without reloading. An error or a close removes the view and sets status to
 * ERROR, which makes the next show() create a new SDK object.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class NativeAdContainer extends BaseAdContainer implements AuNativeAdListener {
    private AdUnionNative adUnionNative;
    private View adView;
    /**
     * Set by show() and cleared by hide(); checked when the view arrives to decide whether it
     * starts invisible.
     */
    private boolean isShowing;

    /**
     * Pixel offsets stored by show() and applied as margins whenever the view is placed.
     */
    private int offsetY = 0;
    private int offsetX = 0;

    // 对齐方向：-1 左/上，0 居中，1 右/下
    private int dy = 0;
    private int dx = 0;


    public NativeAdContainer(String posId) {
        super("原生", posId);

        load();
    }

    /**
     * dx picks the horizontal bit, dy the vertical one; e.g. dx=-1, dy=-1 gives LEFT|TOP. A value
     * outside -1..1 adds no bit for that axis.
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
        // For dx=-1 and offsetX=15, leftMargin is 15 and the view starts 15 px right of the left
        // edge.
        if (dx == 1) {
            fl.rightMargin = -offsetX;
        } else {
            fl.leftMargin = offsetX;
        }
        // dy=1 with offsetY=-40 gives bottomMargin 40, lifting the view 40 px above the bottom.
        if (dy == 1) {
            fl.bottomMargin = -offsetY;
        } else {
            fl.topMargin = offsetY;
        }

        return fl;
    }

    private void load() {
        // Marking LOADING first stops show() from starting another request until a callback
        // reports the result.
        status = AdStatus.LOADING;

        // The SDK is given ViewGroup's MATCH_PARENT width and WRAP_CONTENT height constants as the
        // ad size.
        NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        adUnionNative = new AdUnionNative(AppActivity.appActivity, posId, adSize, this);
    }

    private void destroyAd() {
        // The view must be detached here; otherwise a reload would leave the old copy on screen
        // beside the new one.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
        if (adUnionNative != null) {
            adUnionNative = null;
        }
    }

    public void show(int dx,int dy,int offsetX,int offsetY) {
        isShowing = true;

        this.dx = dx;
        this.dy = dy;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // An attached view is laid out again on each call, since the alignment may differ from the
        // one it was added with.
        if (adView != null) {
            adView.setLayoutParams(getLayoutParams());
            adView.setVisibility(View.VISIBLE);
        } else {
            Log.i("xxx", "status=" + status);
            if (status != AdStatus.LOADING) {
                load();
            }
        }
    }

    public void hide() {
        isShowing = false;

        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNativeAdLoaded(View nativeAdView) {
        Log.i("xxx", "onNativeAdLoaded");
        status = AdStatus.LOADED;

        adView = nativeAdView;
        // addContentView places the view over the activity's existing content using the stored
        // placement.
        AppActivity.appActivity.addContentView(adView, getLayoutParams());
        if (!isShowing) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNativeAdError(String message) {
        Log.e("xxx", "onNativeAdError " + message);
        status = AdStatus.ERROR;

        destroyAd();
    }

    @Override
    public void onNativeAdClosed() {
        Log.i("xxx", "onNativeAdClosed");
        status = AdStatus.ERROR;

        destroyAd();
    }

    @Override
    public void onNativeAdExposure() {
        Log.i("xxx", "onNativeAdExposure");
    }

    @Override
    public void onNativeAdClicked() {
        Log.i("xxx", "onNativeAdClicked");
    }
}
