/*
 * Holds one shared TypeSpec named "element" as a static constant; never instantiated.
 */
package model;

import schema.TypeSpec;

/** The schema of a template's element fields. */
public final class ElementSchema {
    public static final TypeSpec TYPE = new TypeSpec("element");

    private ElementSchema() {
    }
}
