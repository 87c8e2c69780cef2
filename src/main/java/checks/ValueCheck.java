package checks;

import validation.ValueValidator;

/** A value validator. */
public interface ValueCheck extends ValueValidator {
}
