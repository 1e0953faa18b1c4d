// Stand-in for AMap 3D map (native renderer): a coordinate rectangle.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static class Builder {
        private double mS = Double.POSITIVE_INFINITY;
        private double mN = Double.NEGATIVE_INFINITY;
        private double mW = Double.POSITIVE_INFINITY;
        private double mE = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng p) {
            if (p != null) {
                mS = Math.min(mS, p.latitude);
                mN = Math.max(mN, p.latitude);
                mW = Math.min(mW, p.longitude);
                mE = Math.max(mE, p.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            if (mS > mN) {
                return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            }
            return new LatLngBounds(new LatLng(mS, mW), new LatLng(mN, mE));
        }
    }
}
