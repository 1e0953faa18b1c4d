// Stand-in for fresco (cache): key of a cached picture.
package com.facebook.cache.common;

public interface CacheKey {
    String getUriString();
}
