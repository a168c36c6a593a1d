/*
 * Values of BaseAdContainer.status; the tests read LOADED and ERROR after initParams.
 */
package org.cocos2dx.javascript;

/**
 * Load state of an ad container.
 */
public enum AdStatus {
    LOADING,
    LOADED,
    ERROR
}
