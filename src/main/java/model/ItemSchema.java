/*
 * Holds one shared TypeSpec named "item" as a static constant; never instantiated.
 */
package model;

import schema.TypeSpec;

/** The schema of a template's item fields. */
public final class ItemSchema {
    public static final TypeSpec TYPE = new TypeSpec("item");

    private ItemSchema() {
    }
}
