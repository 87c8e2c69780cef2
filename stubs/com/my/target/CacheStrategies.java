// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

public final class CacheStrategies {
    private CacheStrategies() {
    }

    /** No caching. */
    public static <T> CacheStrategy<T> create() {
        return new CacheStrategy<T>() {
        };
    }
}
