/*
 * Result callback that forwards the loaded data and error, together with a stored owner and
 * density, to a static method on n2_2 or f2_2 depending on kind.
 */
package app.callbacks;

import com.my.target.f2_2;
import com.my.target.j2_2;
import com.my.target.l_2;
import com.my.target.m4_2;
import com.my.target.n2_2;
import com.my.target.o_2;
import com.my.target.r2_2;

public final class ScaledCallback implements l_2.b {

    public final int kind;
    public final Object target;
    public final m4_2 owner;
    public final float density;

    public ScaledCallback(Object target, m4_2 owner, float density, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.density = density;
    }

    @Override
    public final void a(o_2 data, String error) {
        // Kind 0 needs target to be an f2_2 and data a j2_2. Any other kind needs an n2_2 and an
        // r2_2, or the cast throws.
        switch (kind) {
            default: n2_2.b((n2_2) target, owner, density, (r2_2) data, error); break;
            case 0: f2_2.a((f2_2) target, owner, density, (j2_2) data, error); break;
        }
    }
}
