// Stand-in for Firebase's component runtime (firebase-common), which is not served here: the container a component is built from.
package com.adcolony.sdk;

import inject.ValueProvider;
import java.util.Set;
import v4.ComponentKey;

/** Gives a component its dependencies. */
public interface h1_2 {
    Object a(Class type);

    Set c(ComponentKey key);

    Object d(ComponentKey key);

    ValueProvider f(Class type);
}
