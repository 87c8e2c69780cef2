package app.validation;

/** A list validator. */
public interface ListValidator extends validation.ListValidator {
}
