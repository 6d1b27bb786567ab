// Stand-in for the Facebook login SDK's com.facebook.FacebookException: a failed Facebook call.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
