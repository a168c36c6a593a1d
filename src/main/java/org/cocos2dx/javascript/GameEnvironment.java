/*
 * Shared epoch-millisecond time of the last reward video close; zero means none yet.
 */
package org.cocos2dx.javascript;

public class GameEnvironment {
    // 视频回调完成时的时间
    public static long VIDEOTIME = 0;
}
