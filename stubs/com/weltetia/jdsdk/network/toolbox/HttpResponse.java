// Stand-in for the vendor SDK's response: the body of one HttpGroup request.
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class HttpResponse {

    private final int code;
    private final byte[] inputData;
    private boolean parsed;
    private JDJSONObject fastJsonObject;

    HttpResponse(int code, byte[] inputData) {
        this.code = code;
        this.inputData = inputData;
    }

    /** The body as a JSON object, parsed on the first call; null when it is not a JSON object. */
    public synchronized JDJSONObject getFastJsonObject() {
        if (!this.parsed) {
            this.parsed = true;
            try {
                this.fastJsonObject = JDJSON.parseObject(new String(this.inputData, StandardCharsets.UTF_8), JDJSONObject.class);
            } catch (RuntimeException e) {
                this.fastJsonObject = null;
            }
        }
        return this.fastJsonObject;
    }

    /** Downloads are kept in memory, never saved to a file. */
    public File getSaveFile() {
        return null;
    }

    /** The body bytes. */
    public byte[] getInputData() {
        return this.inputData;
    }

    int getCode() {
        return this.code;
    }
}
