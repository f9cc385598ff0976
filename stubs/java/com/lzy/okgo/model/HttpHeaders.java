package com.lzy.okgo.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Replacement for OkGo's HttpHeaders (the library isn't served): the headers of a request.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null key or value is skipped. */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public String toJSONString() {
        return new JSONObject(headersMap).toString();
    }
}
