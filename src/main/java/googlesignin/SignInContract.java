/*
 * Declares a two-step sign-in flow: build an Intent from a client, then parse the returned Intent
 * into a SignInResult.
 */
package googlesignin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface SignInContract {
  Intent createSignInIntent(GoogleApiClient client);
  SignInResult parseSignInResult(Intent intent);
}
