// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    /**
     * Only the name is kept; the SDK's placement also carries the reward name and amount.
     */
    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
