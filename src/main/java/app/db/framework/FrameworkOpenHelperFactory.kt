package app.db.framework

import sqlite.SqlOpenHelper

/**
 * Creates [FrameworkSqliteOpenHelper] instances from the values of an open helper configuration.
 */
internal class FrameworkOpenHelperFactory : SqlOpenHelper.Factory {
  /**
   * Each call builds a new helper, passing all five configuration values through unchanged.
   */
  override fun createOpenHelper(configuration: SqlOpenHelper.Configuration): SqlOpenHelper {
    return FrameworkSqliteOpenHelper(
      configuration.context,
      configuration.name,
      configuration.callback,
      configuration.useNoBackupDirectory,
      configuration.allowDataLossOnRecovery,
    )
  }
}
