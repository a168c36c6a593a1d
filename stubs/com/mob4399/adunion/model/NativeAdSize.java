// Stand-in for the ad SDK's native ad size. The stand-in native ad is a block of a fixed size,
// so nothing reads the size back.
package com.mob4399.adunion.model;

public class NativeAdSize {
    public NativeAdSize(int width, int height) {
    }
}
