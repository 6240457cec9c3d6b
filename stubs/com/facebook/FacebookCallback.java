/* Stand-in for the Facebook SDK's FacebookCallback (com.facebook:facebook-core): how a login's end is
 * told to the caller that registered it. */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
