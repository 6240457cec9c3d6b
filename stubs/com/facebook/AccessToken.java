/* Stand-in for the Facebook SDK's AccessToken (com.facebook:facebook-core): the token a login gave,
 * and the Facebook application it was given to. */
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String applicationId;

    public AccessToken(String token, String applicationId) {
        this.token = token;
        this.applicationId = applicationId;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
