/*
 * Declares the singleton root event path "warm_up_web_view" and five singleton child paths: start,
 * finish, finish due to a started login, finish with time-out, and activity destroy. Each child
 * has a private constructor and one static INSTANCE, so callers share these objects instead of
 * building new ones. Each child passes WarmUpWebViewEvent.INSTANCE as its first constructor
 * argument.
 */
package com.yandex.passport.internal.report;

public final class WarmUpWebViewEvent extends EventPath {
 public static final WarmUpWebViewEvent INSTANCE = new WarmUpWebViewEvent();

 private WarmUpWebViewEvent() {
  // Of the six paths here, this is the only one built with a null first argument instead of
  // another path.
  super(null, "warm_up_web_view");
 }

 public static final class WarmUpActivityDestroyEvent extends EventPath {
  public static final WarmUpActivityDestroyEvent INSTANCE = new WarmUpActivityDestroyEvent();

  private WarmUpActivityDestroyEvent() {
   super(WarmUpWebViewEvent.INSTANCE, "activity_destroy");
  }
 }

 public static final class WarmUpFinishEvent extends EventPath {
  public static final WarmUpFinishEvent INSTANCE = new WarmUpFinishEvent();

  private WarmUpFinishEvent() {
   super(WarmUpWebViewEvent.INSTANCE, "finish");
  }
 }

 public static final class WarmUpFinishDueStartedLoginEvent extends EventPath {
  public static final WarmUpFinishDueStartedLoginEvent INSTANCE = new WarmUpFinishDueStartedLoginEvent();

  private WarmUpFinishDueStartedLoginEvent() {
   super(WarmUpWebViewEvent.INSTANCE, "finish_due_started_login");
  }
 }

 public static final class WarmUpFinishWithTimeOutEvent extends EventPath {
  public static final WarmUpFinishWithTimeOutEvent INSTANCE = new WarmUpFinishWithTimeOutEvent();

  private WarmUpFinishWithTimeOutEvent() {
   super(WarmUpWebViewEvent.INSTANCE, "finish_with_time_out");
  }
 }

 public static final class WarmUpStartEvent extends EventPath {
  public static final WarmUpStartEvent INSTANCE = new WarmUpStartEvent();

  private WarmUpStartEvent() {
   super(WarmUpWebViewEvent.INSTANCE, "start");
  }
 }
}
