// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.com.bytedance.overseas.sdk.a;

/** Handles downloads of an ad's app. */
public interface c_2 {
}
