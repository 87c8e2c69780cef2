// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

public final class RequestOptions {
    private RequestOptions() {
    }

    public static RequestOptions create() {
        return new RequestOptions();
    }
}
