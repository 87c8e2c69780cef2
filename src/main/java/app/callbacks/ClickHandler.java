/*
 * Click listener that sends each click to one of two static methods on h7_2, chosen by the mode
 * fixed at construction.
 */
package app.callbacks;

import android.view.View;

import com.my.target.h7_2;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    public final h7_2 owner;

    public ClickHandler(h7_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 goes to c; every other value, negatives included, falls through to b.
        switch (mode) {
            default: h7_2.b(owner, v); break;
            case 0: h7_2.c(owner, v); break;
        }
    }
}
