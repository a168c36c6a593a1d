/*
 * Robolectric tests of the NativeTS message channel, plus helpers that AdContainersTest imports.
 * send() passes JSON in as the script would and runs the main Looper. scripts() reads back what
 * Cocos2dxJavascriptJavaBridge logged, and logged() looks for an exact message under a tag.
 * Replies that are posted to the Looper show up only after idle() runs it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    AppActivity activity;

    @Before
    public void launch() {
        ShadowLog.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Sends the script's JSON as the game does and lets the main Looper run. */
    static void send(String json) {
        NativeTS.ts2native(json);
        idle();
    }

    /**
     * Runs every task queued on the main Looper, including the posted AdUnion callbacks; tests
     * call ts2native directly when those tasks must stay pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the engine bridge was asked to evaluate, in order. */
    static List<String> scripts() {
        // Depends on ShadowLog being cleared in each @Before; otherwise scripts from earlier tests
        // would be included.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Matches the whole message exactly, not a substring.
     */
    static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void readyIsAnsweredThroughTheBridge() {
        assertSame(activity, AppActivity.appActivity);

        send("{\"op\":\"ready\"}");

        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"ready\"}')"), scripts());
    }

    @Test
    public void answersAreEscapedForASingleQuotedString() {
        // The quote, backslash and newline in "a'b\c\nd" are escaped so the single-quoted script
        // literal stays intact; the null value is written as a bare JSON null.
        NativeTS.native2ts("x", new String[]{"v", "a'b\\c\nd", "n", null});
        idle();

        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"x\",\"v\":\"a\\'b\\\\c\\nd\",\"n\":null}')"),
                scripts());
    }

    @Test
    public void textThatIsNoObjectIsDroppedAndUnknownOpsLogged() {
        // A JSON array and plain text are both rejected by the parse and each logs the parse
        // failure, which gives the count of 2; an object with an unknown op logs the op instead.
        send("[\"op\",\"ready\"]");
        send("not json");
        send("{\"op\":\"fly\"}");

        assertTrue(scripts().isEmpty());
        assertEquals(2, ShadowLog.getLogsForTag("xxx").stream().filter(l -> l.msg.equals("解析 JSON 失败！")).count());
        assertTrue(logged("xxx", "未知 op：fly"));
    }

    @Test
    public void showOpsBeforeInitParamsAreIgnored() {
        // Before initParams every container is null; each show and hide op must be ignored without
        // throwing and without replying to the script.
        send("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1}");
        send("{\"op\":\"hideBannerAd\"}");
        send("{\"op\":\"showRewardAd\"}");
        send("{\"op\":\"showInsertAd\"}");
        send("{\"op\":\"showNativeAd\",\"dx\":0,\"dy\":1}");
        send("{\"op\":\"hideNativeAd\"}");

        assertNull(activity.bannerAdContainer);
        assertTrue(scripts().isEmpty());
        // The incoming message is still logged even though the op is ignored.
        assertTrue(logged("xxx", "ts2native 接收：{\"op\":\"showInsertAd\"}"));
    }
}
