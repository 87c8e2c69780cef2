/*
 * Lets a validator implement test while callers use isValidValue, which returns the same result.
 */
package checks;

import validation.ValueValidator;

/** A value validator whose check is named test. */
public interface Check extends ValueValidator {
    boolean test(Object value);

    @Override
    default boolean isValidValue(Object value) {
        return test(value);
    }
}
