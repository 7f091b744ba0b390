/*
 * Checked exception whose two constructors take a detail message or nothing.
 */
package com.telsatix.gpxj.exception;

/**
 * Chart异常类
 *
 */
public class ChartException extends Exception {
    public ChartException(String msg) {
        super(msg);
    }

    public ChartException() {
        super();
    }
}
