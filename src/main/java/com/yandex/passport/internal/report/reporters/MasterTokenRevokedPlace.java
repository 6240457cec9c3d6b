/*
 * Names the places where a master token revocation can occur and turns each into a one-line
 * message.
 */
package com.yandex.passport.internal.report.reporters;

public enum MasterTokenRevokedPlace {
  UNKNOWN,
  REMOVE_ACCOUNT_API,
  SSO_ACCOUNT_SYNC,
  DELETE_ACCOUNT_USE_CASE,
  AUTHENTICATOR,
  Rotation,
  Quarantine;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  /**
   * Uses the constant name as written, so Rotation gives "Master token revoked. Place: Rotation."
   */
  public final String describe() {
    return "Master token revoked. Place: " + name() + ".";
  }
}
