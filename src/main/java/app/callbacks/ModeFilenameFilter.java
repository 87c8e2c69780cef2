/*
 * File-name filter whose accept result comes from one of two static tests on e1_2, chosen by mode.
 */
package app.callbacks;

import com.my.target.e1_2;

import java.io.File;
import java.io.FilenameFilter;

public final class ModeFilenameFilter implements FilenameFilter {

    public final int mode;

    public ModeFilenameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File folder, String filename) {
        // Mode 0 uses a; every other mode uses b.
        switch (mode) {
            default: return e1_2.b(folder, filename);
            case 0: return e1_2.a(folder, filename);
        }
    }
}
