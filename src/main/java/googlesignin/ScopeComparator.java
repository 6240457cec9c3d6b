/*
 * Orders Scope objects by comparing their scope URI strings lexicographically, through one shared
 * instance because it holds no state; arguments that are not Scope objects fail the casts with
 * ClassCastException.
 */
package googlesignin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  public static final ScopeComparator instance = new ScopeComparator();
  private ScopeComparator() { }

  @Override
  public final int compare(Object first, Object second) {
    Scope firstScope = (Scope)first;
    Scope secondScope = (Scope)second;
    Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
    return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
  }
}
