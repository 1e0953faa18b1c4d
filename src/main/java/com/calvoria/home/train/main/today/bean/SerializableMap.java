package com.calvoria.home.train.main.today.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a habit reminder's repeat_day map (week day to 0/1) through a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, Integer> map;

    public Map<String, Integer> getMap() {
        return map;
    }

    public void setMap(Map<String, Integer> map) {
        this.map = map;
    }
}
