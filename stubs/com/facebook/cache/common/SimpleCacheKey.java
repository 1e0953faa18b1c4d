// Stand-in for fresco (cache): key made from a string.
package com.facebook.cache.common;

public class SimpleCacheKey implements CacheKey {
    private final String mKey;

    public SimpleCacheKey(String key) {
        mKey = key;
    }

    @Override
    public String getUriString() {
        return mKey;
    }
}
