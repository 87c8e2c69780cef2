// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.controller;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.webview.CommandDetails;
import app.webview.ControllerWebViewListener;

/** The web controller: the page's state and the messages it is sent. */
public class A {
    /** Log tag. */
    public String g = "WebController";
    /** Close button width and height in dp, and its corner. */
    public int q = 50;
    public int r = 50;
    public String s = "top-right";
    /** Whether the close button may show. */
    public boolean o = true;
    public CountDownTimer p;
    public ControllerWebViewListener T;
    /** The command waiting for the page. */
    public CommandDetails n;
    public com.ironsource.sdk.j.f_2 a0;
    /** Cache folder of the page's files. */
    public String F = "";
    /** Sends a message to the page; the stand-in has no page. */
    public void b(String message) {
    }

    /** Closes the page; the stand-in has no page. */
    public void b() {
    }

    /** Whether the product is ready for commands; the stand-in holds none. */
    public boolean i(String product) {
        return false;
    }

    /** Runs a task on the main thread. */
    public void m(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Whether the url is a controller command rather than a page; the stand-in has none. */
    public boolean e(String url) {
        return false;
    }
}
