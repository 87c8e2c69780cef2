package app.validation;

/** The template a rule was declared in; rules keep nothing of it. */
public final class RuleOwner {
}
