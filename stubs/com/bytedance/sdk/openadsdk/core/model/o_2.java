// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.core.model;

/** An ad's material. */
public class o_2 {
}
