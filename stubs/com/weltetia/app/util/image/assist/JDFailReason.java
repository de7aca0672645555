// Stand-in for the vendor SDK's JDFailReason: why an image load failed, handed to
// JDImageLoadingListener.onLoadingFailed.
package com.weltetia.app.util.image.assist;

public class JDFailReason {
    private final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }

    /**
     * The failure from the image pipeline, or null for an empty URL.
     */
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String toString() {
        return "JDFailReason{" + this.cause + "}";
    }
}
