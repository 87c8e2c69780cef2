/*
 * Holds one shared ValueSpec, not a TypeSpec, named "entry"; never instantiated.
 */
package model;

import schema.ValueSpec;

/** The schema of a template's entry fields. */
public final class EntrySchema {
    public static final ValueSpec TYPE = new ValueSpec("entry");

    private EntrySchema() {
    }
}
