package com.telsatix.gpxj.entity;

import java.util.Map;

/**
 * Body of a server call, sent as {"method":..., "params":{...}}.
 */
public class RequestEntity {

    private String method;
    private Map<String, Object> params;

    public RequestEntity() {
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
