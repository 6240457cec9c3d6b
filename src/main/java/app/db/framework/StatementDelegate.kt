/*
 * Adds insert and update/delete execution to ProgramDelegate, forwarding both to the same
 * SQLiteStatement that receives the bindings.
 */
package app.db.framework

import android.database.sqlite.SQLiteStatement
import sqlite.SqlStatement

internal class StatementDelegate(private val statement: SQLiteStatement) :
  ProgramDelegate(statement), SqlStatement {
  override fun executeInsert() = statement.executeInsert()

  override fun executeUpdateDelete() = statement.executeUpdateDelete()
}
