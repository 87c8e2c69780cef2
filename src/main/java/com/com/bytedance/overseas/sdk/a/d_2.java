/*
 * Chooses between two implementations for the same context, model and string, based on a check of
 * the context.
 */
package com.com.bytedance.overseas.sdk.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.o_2;
import com.bytedance.sdk.openadsdk.o.aa_2;

public class d_2 {
    public static c_2 a(Context context, o_2 model, String value) {
        return aa_2.i(context) ? new b(context, model, value) : new a_2(context, model, value);
    }
}
