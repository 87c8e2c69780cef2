/*
 * Holds one shared TypeSpec named "string" as a static constant; never instantiated.
 */
package model;

import schema.TypeSpec;

/** The schema of a template's text fields. */
public final class StringSchema {
    public static final TypeSpec TYPE = new TypeSpec("string");

    private StringSchema() {
    }
}
