package qb;

/** A list validator. */
public interface ListValidator extends validation.ListValidator {
}
