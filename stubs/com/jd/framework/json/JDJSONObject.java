// Stand-in for the vendor JSON object: a fastjson JSONObject whose nested objects and arrays come
// back as JDJSONObject / JDJSONArray. toString() gives the JSON text.
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        JSONArray array = super.getJSONArray(key);
        if (array == null || array instanceof JDJSONArray) {
            return (JDJSONArray) array;
        }
        return new JDJSONArray(array);
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        JSONObject object = super.getJSONObject(key);
        if (object == null || object instanceof JDJSONObject) {
            return (JDJSONObject) object;
        }
        return new JDJSONObject(object.getInnerMap());
    }

    /**
     * The value as a string, or "" when the key is absent.
     */
    public String optString(String key) {
        String value = getString(key);
        return value == null ? "" : value;
    }
}
