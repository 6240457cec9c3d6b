/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by forwarding each bind call and
 * close to the wrapped program unchanged; it is open, and StatementDelegate extends it.
 */
package app.db.framework

import android.database.sqlite.SQLiteProgram
import sqlite.SqlProgram

internal open class ProgramDelegate(private val delegate: SQLiteProgram) : SqlProgram {
  override fun bindNull(index: Int) = delegate.bindNull(index)

  override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

  override fun close() = delegate.close()

  override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

  override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

  override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
}
