/*
 * A main-thread task whose mode is set by the constructor. In mode 0 it is a load timeout:
 * schedule marks an agent's load start, keeps the agent weakly and posts itself with a delay, and
 * run then marks that agent timed out. In mode 1 it wraps a Message, takes the message's target
 * handler, and run dispatches the message while this task is still the message's obj.
 */
package com.cleversolutions.internal.mediation;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;

import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.basement.TaskDispatcher;

import java.lang.ref.WeakReference;


public class HandlerTask implements HandlerRunnable {

    // 0: load timeout of a unit, 1: delivery of a message
    public final int mode;
    public Object payload;
    public Handler handler;

    public HandlerTask() {
        mode = 0;
    }

    public HandlerTask(Message message) {
        mode = 1;
        this.payload = message;
        handler = message.getTarget();
    }

    public final void schedule(BaseAgent unit) {
        unit.markLoadStart();
        payload = new WeakReference<>(unit);
        // The delay is requestTimeout scaled by 1000 and divided by 5; a requestTimeout of 10
        // gives 2000.
        TaskDispatcher.postMainDelayed(AdsRegistry.requestTimeout * 1000L / 5L, this);
    }

    /**
     * True when no agent is tracked (none was scheduled, it was collected, or the task already ran
     * or was cancelled), or when the tracked agent is unit.
     */
    public final boolean isIdleOrWaitingFor(BaseAgent unit) {
        BaseAgent agent = payload != null
                ? ((WeakReference<BaseAgent>) payload).get()
                : null;

        return agent == null || Intrinsics.areEqual(agent, unit);
    }

    /* Handler Runnable*/

    @Override
    public final void cancel() {
        switch (mode) {
            case 0:
                payload = null;
                if (handler != null) handler.removeCallbacks(this);
                handler = null;
                return;
            default:
                if (isActive()) {
                    ((Message) payload).arg1 = 0;
                    // arg1 is cleared, and messages and callbacks whose token is this task are
                    // removed from the handler.
                    if (handler != null) handler.removeCallbacksAndMessages(this);
                    handler = null;
                }
        }
    }

    @Override
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isActive() {
        switch (mode) {
            case 0:
                BaseAgent agent;
                return payload != null
                        && (agent = ((WeakReference<BaseAgent>) payload).get()) != null;
            default:
                return handler != null && Intrinsics.areEqual(((Message) payload).obj, this);
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                handler = null;
                if (payload != null) {
                    BaseAgent agent = ((WeakReference<BaseAgent>) payload).get();
                    if (agent != null) agent.markTimeout();
                }
                // payload is cleared after firing, so isActive reports false from then on.
                payload = null;
                return;
            default:
                if (isActive()) {
                    if (handler != null) handler.dispatchMessage((Message) payload);
                }
        }
    }
}
