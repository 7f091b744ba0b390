/*
 * Indexes JijinLineData objects by their seq value in a map, alongside a fund id string, so
 * lookups by seq go straight to the map.
 */
package com.telsatix.gpxj.entity;

import java.util.HashMap;
import java.util.Map;

public class JijinLine {

    private String foundId;

    public String getFoundId() {
        return foundId;
    }

    public void setFoundId(String foundId) {
        this.foundId = foundId;
    }

    private Map<Integer, JijinLineData> map;

    public JijinLine(Map<Integer, JijinLineData> map) {
        this.map = map;
    }

    public JijinLine() {
        this.map = new HashMap<>();
    }

    public JijinLineData getJijinLineData(int id) {
        return map != null ? map.get(id) : null;
    }

    public void addJijinLineData(JijinLineData jijinLineData) {
        if (map != null) {
            // A second entry with the same seq replaces the first. When the map constructor is
            // given null, adds are skipped, lookups return null and isContain returns false.
            map.put(jijinLineData.getSeq(), jijinLineData);
        }
    }

    public boolean isContain(int id) {
        return map != null ? map.containsKey(id) : false;
    }
}
