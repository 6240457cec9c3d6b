/*
 * An empty final class with no declared fields, methods or nested types.
 */
package com.yandex.passport.internal.report.reporters;

public final class ReporterHolderY {
}
