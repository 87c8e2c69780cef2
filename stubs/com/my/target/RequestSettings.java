// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

public interface RequestSettings<T> {
    boolean isEnabled();

    CacheStrategy<T> getCacheStrategy();

    DataFetcher<T> getDataFetcher();

    RequestOptions getRequestOptions();
}
