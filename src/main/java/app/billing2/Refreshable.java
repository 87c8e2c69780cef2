/*
 * Declares a single refresh callback for objects that can update themselves on request.
 */
package app.billing2;

public interface Refreshable {
    void refresh();
}
