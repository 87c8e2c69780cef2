// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package v4;

import com.adcolony.sdk.h1_2;

/** Builds a component from its container. */
public interface ComponentCreator {
    Object create(h1_2 container);
}
