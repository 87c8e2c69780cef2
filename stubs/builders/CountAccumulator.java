// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package builders;

import java.util.LinkedHashMap;
import java.util.Map;

/** Adds up counts by name. */
public final class CountAccumulator {
    public final Map<String, Long> totals;

    public CountAccumulator(int expectedNames) {
        this.totals = new LinkedHashMap<>(expectedNames);
    }

    public void add(String name, long count) {
        Long total = totals.get(name);
        totals.put(name, total == null ? count : total + count);
    }
}
