package app.focus;

/** What started a focus request (a gesture or a method call). */
public final class FocusTrigger {
}
