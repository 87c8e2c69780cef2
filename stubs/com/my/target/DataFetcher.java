// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

/** Where results are fetched from. */
public interface DataFetcher<T> {
}
