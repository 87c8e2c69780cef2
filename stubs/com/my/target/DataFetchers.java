// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

public final class DataFetchers {
    private DataFetchers() {
    }

    /** A fetcher with no source. */
    public static <T> DataFetcher<T> create() {
        return new DataFetcher<T>() {
        };
    }
}
