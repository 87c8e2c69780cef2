// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package scheduling;

import transport.DeliveryContext;

public interface WorkScheduler {
    void schedule(DeliveryContext context, int attempt, boolean force);
}
