// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package variables;

/** A named layout variable. */
public abstract class Variable {
    public abstract Object getValue();
}
