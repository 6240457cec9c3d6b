package googlesignin;

import android.content.Intent;

import b5.e_2;

/**
 * Builds the sign-in intent for a client and reads the result back from the returned intent.
 */
public interface SignInContract {
  Intent createSignInIntent(e_2 client);
  SignInResult parseSignInResult(Intent intent);
}
