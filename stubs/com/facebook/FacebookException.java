/* Stand-in for the Facebook SDK's FacebookException (com.facebook:facebook-core): a sign-in service is
 * not rebuilt here (its SDK calls Facebook's servers). The error a Facebook login ends with. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
