/*
 * Defines a singleton event path named "tombstone" and two singleton children, "add" and "delete".
 * Each child is built with the parent instance as its first constructor argument.
 */
package com.yandex.passport.internal.report;

public final class TombstoneEvent extends EventPath {
 public static final TombstoneEvent INSTANCE = new TombstoneEvent();

 private TombstoneEvent() {
  super(null, "tombstone");
 }

 public static final class TombstoneAddEvent extends EventPath {
  public static final TombstoneAddEvent INSTANCE = new TombstoneAddEvent();

  private TombstoneAddEvent() {
   // Reading TombstoneEvent.INSTANCE here initializes the outer class first if needed.
   super(TombstoneEvent.INSTANCE, "add");
  }
 }

 public static final class TombstoneDeleteEvent extends EventPath {
  public static final TombstoneDeleteEvent INSTANCE = new TombstoneDeleteEvent();

  private TombstoneDeleteEvent() {
   super(TombstoneEvent.INSTANCE, "delete");
  }
 }
}
