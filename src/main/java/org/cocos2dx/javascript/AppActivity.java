/*
 * Keeps the created activity in a static field so NativeTS can reach it. Its four ad containers
 * stay null until the script's initParams op fills them, so callers must allow for null. ready()
 * answers the script's handshake with a "ready" op through NativeTS.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity; holds the ad containers that NativeTS drives.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity appActivity;

    public BannerAdContainer bannerAdContainer;
    public RewardAdContainer rewardAdContainer;
    public InsertAdContainer insertAdContainer;
    public NativeAdContainer nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
    }

    // 脚本已就绪，回复后脚本发送 initParams
    public void ready() {
        NativeTS.native2ts("ready");
    }
}
