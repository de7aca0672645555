// Stand-in for the vendor SDK's request error: what went wrong with one HttpGroup request.
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {

    private final String message;
    private final int responseCode;
    private final Throwable cause;

    HttpError(String message, int responseCode, Throwable cause) {
        this.message = message;
        this.responseCode = responseCode;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "HttpError{" + this.message + (this.responseCode > 0 ? ", code " + this.responseCode : "")
                + (this.cause != null ? ", " + this.cause : "") + "}";
    }
}
