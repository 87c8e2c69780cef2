/*
 * Builds a component from a container according to kind. Kind 0 assembles a HeartBeatController
 * from the container's Context, the AppInstance persistence key, a set looked up by the
 * MultiTypeFactory key, a Services provider and the executor stored under executorKey. Every other
 * kind hands executorKey and the container to RemoteConfigRegistrar.
 */
package app.heartbeat;

import android.content.Context;

import com.adcolony.sdk.h1_2;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import core.AppInstance;

import java.util.concurrent.Executor;

import platform.Services;

import v4.ComponentKey;

public final class ComponentFactory implements v4.ComponentCreator {

    /**
     * Only 0 has its own branch in create; any other value, negative or large, takes the default.
     */
    public final int kind;

    public final ComponentKey executorKey;

    public ComponentFactory(ComponentKey key, int kind) {
        this.kind = kind;
        this.executorKey = key;
    }

    @Override
    public final Object create(h1_2 container) {
        int i = this.kind;

        switch (i) {
            case 0:
                // executorKey is the key of the controller's executor. The
                // value looked up by the MultiTypeFactory key becomes the controller's SDK key
                // set.
                return new HeartBeatController(
                        (Context) container.a(Context.class),
                        ((AppInstance) container.a(AppInstance.class)).getPersistenceKey(),
                        container.c(ComponentKey.of(MultiTypeFactory.class)),
                        container.f(Services.class),
                        (Executor) container.d(this.executorKey));
            default:
                return RemoteConfigRegistrar.a(this.executorKey, container);
        }
    }
}
