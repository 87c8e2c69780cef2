package rules;

import handlers.Handler;

/** A one-argument handler. */
public interface Action extends Handler {
}
