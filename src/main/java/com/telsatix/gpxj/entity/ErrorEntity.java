package com.telsatix.gpxj.entity;

/**
 * The "error" object of a failed server call; code 100 means the user already exists.
 */
public class ErrorEntity {

    private int code;
    private String message;

    public ErrorEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
