package rules;

import validation.ListValidator;

/** A list validator. */
public interface ListCheck extends ListValidator {
}
