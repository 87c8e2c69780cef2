/*
 * Holds one shared ValueSpec named "record" as a static constant; never instantiated.
 */
package model;

import schema.ValueSpec;

/** The schema of a template's record fields. */
public final class RecordSchema {
    public static final ValueSpec TYPE = new ValueSpec("record");

    private RecordSchema() {
    }
}
