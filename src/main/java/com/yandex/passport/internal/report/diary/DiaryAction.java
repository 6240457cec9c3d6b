/*
 * Enumerates three diary actions, each paired with a fixed lowercase string that getValue returns.
 */
package com.yandex.passport.internal.report.diary;

public enum DiaryAction {
 INSERT_METHOD("insert_method"),
 INSERT_PARAMETER("insert_parameter"),
 DELETE_UPLOADED("delete_uploaded");

 // entries of this enum as a list
 private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
 /**
  * Set once per constant; for example, DELETE_UPLOADED holds "delete_uploaded".
  */
 private final String value;

 private DiaryAction(String str) {
  this.value = str;
 }

 public final String getValue() {
  return this.value;
 }
}
