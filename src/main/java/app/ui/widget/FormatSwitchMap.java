/*
 * Lookup table for switches over Format, sized to the number of constants; entries left at 0 fall
 * to the switch's default branch.
 */
package app.ui.widget;

import app.model.Format;
import app.model.FormatCompanion;

public abstract class FormatSwitchMap {
    public static final int[] $SwitchMap$app$model$Format;

    static {
        int[] iArr = new int[Format.values().length];
        FormatCompanion companion = Format.Companion;
        // The constant with ordinal 1 maps to case 1
        iArr[1] = 1;
        $SwitchMap$app$model$Format = iArr;
    }
}
