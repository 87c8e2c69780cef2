// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.com.bytedance.overseas.sdk.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.o_2;

/** A download handler of an ad's app. */
public class b implements c_2 {
    public final Context context;
    public final o_2 material;
    public final String tag;

    public b(Context context, o_2 material, String tag) {
        this.context = context;
        this.material = material;
        this.tag = tag;
    }
}
