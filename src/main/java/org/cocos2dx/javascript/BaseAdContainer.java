/*
 * State shared by every ad container; the constructor leaves status null until a load outcome sets
 * it.
 */
package org.cocos2dx.javascript;

/**
 * Base of the ad containers: the ad kind's name, its position id and its load state.
 */
public class BaseAdContainer {
    protected String name;
    protected String posId;
    protected AdStatus status;

    public BaseAdContainer(String name, String posId) {
        this.name = name;
        this.posId = posId;
    }
}
