// Stand-in for the vendor SDK's request description: keeps what the caller set for HttpGroup.add.
package com.weltetia.jdsdk.network.toolbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpSetting {

    /** setType value for a raw download whose bytes come back in HttpResponse.getInputData(). */
    static final int TYPE_FILE = 5000;

    private String functionId;
    private final Map<String, Object> jsonParams = new LinkedHashMap<>();
    private String host;
    private String url;
    private HttpGroup.OnAllListener listener;
    private int type;
    private int effect = 1;
    private boolean onTouchEvent;
    private boolean useFastJsonParser;
    private boolean breakpointTransmission;
    private int attempts = 1;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /** One entry of the JSON body sent with a function call. */
    public void putJsonParam(String key, Object value) {
        this.jsonParams.put(key, value);
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** A plain URL: the request is a download of it rather than a function call. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(HttpGroup.OnAllListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Whether a loading overlay is shown (0 = none); there is no overlay here, it is only kept. */
    public void setEffect(int effect) {
        this.effect = effect;
    }

    /** Whether the loading overlay blocks touches; only kept. */
    public void setOnTouchEvent(boolean onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    /** The body must be a JSON object, parsed for HttpResponse.getFastJsonObject(). */
    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    /** Resuming a broken download; only kept (downloads always start from the beginning). */
    public void setBreakpointTransmission(boolean breakpointTransmission) {
        this.breakpointTransmission = breakpointTransmission;
    }

    /** How many tries a request gets when the connection fails. */
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    String getFunctionId() {
        return this.functionId;
    }

    Map<String, Object> getJsonParams() {
        return this.jsonParams;
    }

    String getHost() {
        return this.host;
    }

    String getUrl() {
        return this.url;
    }

    HttpGroup.OnAllListener getListener() {
        return this.listener;
    }

    int getType() {
        return this.type;
    }

    boolean isUseFastJsonParser() {
        return this.useFastJsonParser;
    }

    int getAttempts() {
        return this.attempts;
    }

    @Override
    public String toString() {
        return "HttpSetting{" + (this.url != null ? this.url : this.host + "/" + this.functionId + " " + this.jsonParams)
                + ", type " + this.type + ", effect " + this.effect + ", onTouchEvent " + this.onTouchEvent
                + ", breakpointTransmission " + this.breakpointTransmission + "}";
    }
}
