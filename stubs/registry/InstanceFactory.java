// Stand-in for Firebase (firebase-common and its registrars), which is not served here: a component factory.
package registry;

import com.adcolony.sdk.h1_2;

/** Builds a component from its container. */
public interface InstanceFactory {
    Object n(h1_2 container);
}
