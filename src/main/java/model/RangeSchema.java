/*
 * Holds one shared ValueSpec named "range" as a static constant; never instantiated.
 */
package model;

import schema.ValueSpec;

/** The schema of a template's range fields. */
public final class RangeSchema {
    public static final ValueSpec TYPE = new ValueSpec("range");

    private RangeSchema() {
    }
}
