/*
 * Carries messages between the game's JavaScript and the Android ad code as JSON text. Outgoing
 * messages are assembled from an op and optional key, value pairs, escaped into a single-quoted
 * string and evaluated as a call to Platforms.platformCtrl.native2ts. Incoming text is parsed and
 * dispatched on its op field to AppActivity or to one of the four ad containers held there. Show
 * and hide ops are skipped while the matching container field is null, which initParams fills.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import b.a.JsonParser;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeTS {
    // 向 ts 发消息
    private static void _native2ts(final String msg) {
        // The script call is queued to the GL thread, so this method returns before the message is
        // delivered.
        AppActivity.appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("xxx", "native2ts 发送：" + msg);
                // 转义后放入 JS 单引号字符串
                String escaped = msg.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                Cocos2dxJavascriptJavaBridge.evalString("Platforms.platformCtrl.native2ts('" + escaped + "')");
            }
        });
    }

    /**
     * Builds {"op":"<op>"}; op goes in unescaped, so it must hold no double quote or backslash.
     */
    public static void native2ts(String op) {
        _native2ts("{\"op\":\"" + op + "\"}");
    }

    /**
     * param holds key, value pairs and must have even length; {"success","false"} gives
     * {"op":"rewardAdClose","success":"false"}, and a null value becomes JSON null.
     */
    public static void native2ts(String op,String[] param) {
        String msg = "";
        for(int i = 0;i < param.length;i = i + 2) {
            msg += ",\"" + param[i] + "\":";
            msg += (param[i + 1] == null) ? "null" : ("\"" + param[i + 1] + "\"");
        }

        _native2ts("{\"op\":\"" + op + "\"" + msg + "}");
    }


    // 接收 ts 消息
    public static void ts2native(final String json) {
        // Handling runs on the UI thread because the ad containers add and change Android views.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("xxx", "ts2native 接收：" + json);

                final JsonParser jp = new JsonParser();
                // Malformed input is logged and dropped, with no reply to the script.
                if (!jp.parse(json)) {
                    Log.e("xxx","解析 JSON 失败！");
                    return;
                }

                String op = jp.getString("op");
                if (op.equals("ready")) {
                    AppActivity.appActivity.ready();
                }
                else if (op.equals("initParams")) {
                    // Replaces all four containers; each starts loading in its constructor.
                    AppActivity.appActivity.bannerAdContainer = new BannerAdContainer(jp.getString("bannerId"));
                    AppActivity.appActivity.rewardAdContainer = new RewardAdContainer(jp.getString("rewardId"));
                    AppActivity.appActivity.insertAdContainer = new InsertAdContainer(jp.getString("insertId"));
                    AppActivity.appActivity.nativeAdContainer = new NativeAdContainer(jp.getString("nativeId"));
                }
                else if (op.equals("showBannerAd")) {
                    if (AppActivity.appActivity.bannerAdContainer != null) {
                        // dx and dy select -1, 0 or 1 alignment per axis, and the offsets are
                        // pixel margins, all read as integers from the message.
                        AppActivity.appActivity.bannerAdContainer.show(jp.getInt("dx"),jp.getInt("dy"),jp.getInt("offsetX"),jp.getInt("offsetY"));
                    }
                }
                else if (op.equals("hideBannerAd")) {
                    if (AppActivity.appActivity.bannerAdContainer != null) {
                        AppActivity.appActivity.bannerAdContainer.hide();
                    }
                }
                else if (op.equals("showNativeAd")) {
                    if (AppActivity.appActivity.nativeAdContainer != null) {
                        AppActivity.appActivity.nativeAdContainer.show(jp.getInt("dx"),jp.getInt("dy"),jp.getInt("offsetX"),jp.getInt("offsetY"));
                    }
                }
                else if (op.equals("hideNativeAd")) {
                    if (AppActivity.appActivity.nativeAdContainer != null) {
                        AppActivity.appActivity.nativeAdContainer.hide();
                    }
                }
                else if (op.equals("showRewardAd")) {
                    if (AppActivity.appActivity.rewardAdContainer != null) {
                        AppActivity.appActivity.rewardAdContainer.show();
                    }
                }
                else if (op.equals("showInsertAd")) {
                    if (AppActivity.appActivity.insertAdContainer != null) {
                        AppActivity.appActivity.insertAdContainer.show();
                    }
                }
                else {
                    Log.e("xxx", "未知 op：" + op);
                }
            }
        });
    }
}
