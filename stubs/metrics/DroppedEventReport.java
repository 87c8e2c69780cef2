// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package metrics;

import java.util.Map;

/** The dropped events read from the store: rows per log source and the total per source. */
public final class DroppedEventReport {
    /** The count a log source starts from. */
    public static final int defaultCount = 0;

    public final Map<String, ?> rowsBySource;
    public final Map<String, Long> totalsBySource;

    public DroppedEventReport(Map<String, ?> rowsBySource, Map<String, Long> totalsBySource) {
        this.rowsBySource = rowsBySource;
        this.totalsBySource = totalsBySource;
    }
}
