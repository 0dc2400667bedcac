// Stand-in for the User Messaging Platform consent SDK and its service, not served here:
// an error that tells why consent information or a form could not be had.
package com.google.android.ump;

/**
 * Only a message here; the UMP FormError also has getErrorCode.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
