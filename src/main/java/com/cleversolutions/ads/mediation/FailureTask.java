package com.cleversolutions.ads.mediation;

import util.CollectionUtils;

public final class FailureTask implements Runnable {

    public final MediationAgent owner;

    public final String message;
    public final float delaySeconds;
    public final int errorCode;

    public FailureTask(MediationAgent agent, String message,
                       int errorCode, float delaySeconds) {
        owner = agent;
        this.message = message;
        this.errorCode = errorCode;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void run() {
        String safeMessage = message != null ? message : CollectionUtils.describeError(errorCode);
        // Seconds become milliseconds before the cast: 2.5 s becomes 2500 ms. A null message falls
        // back to the code's description.
        owner.onLoadFailed(errorCode, (long) (delaySeconds * 1000L), safeMessage);
    }
}
