// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

public interface ResultCallback<T> {
    /** The result, or null with an error message. */
    void onResult(T result, String error);
}
