/*
 * A single no-argument callback, onComplete, that implementers receive when a refresh finishes.
 */
package com.jd.lib.jdcustomchannel.callback;

public interface RefreshCallback {
    void onComplete();
}
