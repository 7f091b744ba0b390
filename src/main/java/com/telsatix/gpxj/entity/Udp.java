/*
 * Wraps one map from string keys to lists of MPAndroidChart Entry points, with no other state.
 */
package com.telsatix.gpxj.entity;

import com.github.mikephil.charting.data.Entry;

import java.util.List;
import java.util.Map;

public class Udp {
    Map<String, List<Entry>> map;

    public Map<String, List<Entry>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<Entry>> map) {
        this.map = map;
    }
}
