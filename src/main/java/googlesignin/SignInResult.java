/*
 * Immutable pair of a sign-in account and the Status of the attempt, usable wherever a Play
 * services Result is expected.
 */
package googlesignin;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {
  private final GoogleSignInAccount account;
  private final Status status;

  public SignInResult(GoogleSignInAccount account, Status status) {
    this.account = account;
    this.status = status;
  }

  @Override
  public Status getStatus() {
    return this.status;
  }

  public GoogleSignInAccount getAccount() {
    return this.account;
  }

  /**
   * Success comes only from the Status, never from whether an account is present.
   */
  public boolean isSuccess() {
    return this.status.isSuccess();
  }
}
