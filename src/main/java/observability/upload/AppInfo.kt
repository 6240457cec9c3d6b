package observability.upload

/** The product whose logs are asked for, as the datasync requests name it. */
typealias AppInfo = ReportKind
