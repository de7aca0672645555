// Stand-in for the vendor JSON facade: hands on to fastjson.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

public class JDJSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
