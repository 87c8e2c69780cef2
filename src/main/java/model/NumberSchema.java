/*
 * Holds one shared TypeSpec named "number" as a static constant; never instantiated.
 */
package model;

import schema.TypeSpec;

/** The schema of a template's number fields. */
public final class NumberSchema {
    public static final TypeSpec TYPE = new TypeSpec("number");

    private NumberSchema() {
    }
}
