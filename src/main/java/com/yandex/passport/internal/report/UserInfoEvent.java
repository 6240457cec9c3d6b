/*
 * Defines the singleton "user_info" event path, built with null as its first argument. Its one
 * singleton child, "limit_exceeded", passes that instance as its first argument.
 */
package com.yandex.passport.internal.report;

public final class UserInfoEvent extends EventPath {
 public static final UserInfoEvent INSTANCE = new UserInfoEvent();

 private UserInfoEvent() {
  super(null, "user_info");
 }

 public static final class UserInfoLimitExceededEvent extends EventPath {
  public static final UserInfoLimitExceededEvent INSTANCE = new UserInfoLimitExceededEvent();

  private UserInfoLimitExceededEvent() {
   super(UserInfoEvent.INSTANCE, "limit_exceeded");
  }
 }
}
