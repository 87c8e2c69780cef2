/*
 * Holds one shared DefaultValue instance as the interface constant DEFAULT.
 */
package app.disposable;

import defaults.DefaultValue;

public interface DefaultHolder {

    public static final DefaultValue DEFAULT = new DefaultValue();
}
