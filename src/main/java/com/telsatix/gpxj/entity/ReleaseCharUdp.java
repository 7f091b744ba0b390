/*
 * Carries only a public int type field, read and written directly.
 */
package com.telsatix.gpxj.entity;

/**
 * 当UDP和Calendar进行刷新时使用
 */

public class ReleaseCharUdp {
    public int type;
}
