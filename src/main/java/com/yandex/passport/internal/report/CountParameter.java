/*
 * Report parameter that carries an integer under the fixed name "count". The integer is stored as
 * its decimal string, and isEnabled defers to the shared ReportParameterDefaults helper.
 */
package com.yandex.passport.internal.report;

public final class CountParameter implements ReportParameter {
 private final String name;
 private final String value;

 public CountParameter(int i) {
  this.name = "count";
  // Converted once at construction, so 42 becomes "42" and -1 becomes "-1".
  this.value = String.valueOf(i);
 }

 @Override // com.yandex.passport.internal.report.ReportParameter
 public boolean isEnabled() {
  return ReportParameter.ReportParameterDefaults.isEnabled(this);
 }

 @Override // com.yandex.passport.internal.report.ReportParameter
 public String getName() {
  return this.name;
 }

 @Override // com.yandex.passport.internal.report.ReportParameter
 public String getValue() {
  return this.value;
 }
}
