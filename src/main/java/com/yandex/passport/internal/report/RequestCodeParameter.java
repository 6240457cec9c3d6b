/*
 * Report parameter that exposes an integer request code under the fixed name "request_code", as a
 * decimal string set at construction.
 */
package com.yandex.passport.internal.report;

public final class RequestCodeParameter implements ReportParameter {
 private final String name;
 private final String value;

 public RequestCodeParameter(int i) {
  this.name = "request_code";
  // For example, 1001 is stored as "1001", and neither field changes afterwards.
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
