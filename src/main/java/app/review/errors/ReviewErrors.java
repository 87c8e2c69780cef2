/*
 * Maps in-app review error codes to readable messages and to constant names, both keyed by the
 * same negative codes and filled once in the static initializer.
 */
package app.review.errors;

import java.util.HashMap;

public abstract class ReviewErrors {

    /**
     * Both maps hold the same keys, -1 and -2, and get returns null for any other code.
     */
    public final static HashMap<Integer, String> errorMessages;
    public final static HashMap<Integer, String> errorNames;

    static {
        errorMessages = new HashMap<>();
        errorNames = new HashMap<>();

        errorMessages.put(
                -1,
                "The Play Store app is either not installed or not the official version."
        );
        errorNames.put(-1, "PLAY_STORE_NOT_FOUND");

        errorMessages.put(
                -2,
                "Call first requestReviewFlow to get the ReviewInfo."
        );
        errorNames.put(-2, "INVALID_REQUEST");
    }
}
