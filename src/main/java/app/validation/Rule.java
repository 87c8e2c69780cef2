/*
 * Lets a validator be written against accepts while callers use isValidValue, which forwards to it
 * unchanged.
 */
package app.validation;

import validation.ValueValidator;

/** A value validator whose check is named accepts. */
public interface Rule extends ValueValidator {
    boolean accepts(Object value);

    @Override
    default boolean isValidValue(Object value) {
        return accepts(value);
    }
}
