/*
 * Carries a city's short name and ID together as one event object; the constructor only stores the
 * two strings it is given.
 */
package com.calvoria.zbase.bean;

public class CityChangeFinishEventBus {
        public String ShortName; //地点简称 如：西安
        public String id; //城市ID 如：5

        public CityChangeFinishEventBus(String shortName, String id) {
            ShortName = shortName;
            this.id = id;
        }
    }
