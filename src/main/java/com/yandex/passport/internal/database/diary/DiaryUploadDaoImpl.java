/*
 * Tracks which diary rows have been uploaded: it records uploads in diary_upload, counts pending
 * diary_method and diary_parameter rows in an issuedAt range, stamps those rows with an upload id,
 * and deletes stamped rows up to a cutoff. A row is pending while its uploadId is NULL; the stats
 * queries and the mark statements select pending rows over the same closed range, so a stats query
 * followed by a mark call with the same bounds covers the same rows provided nothing is inserted
 * or marked in between. Statements are compiled once in the constructor, every database method
 * asserts it is off the main thread, and each write runs in its own transaction.
 */
package com.yandex.passport.internal.database.diary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.yandex.passport.internal.report.diary.DiaryMethodStats;
import com.yandex.passport.internal.report.diary.DiaryParameterStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiaryUploadDaoImpl extends DiaryStatsDao {
    private final RoomDatabase db;

    /**
     * Built once; nullif(?, 0) turns an upload id of 0 into NULL, and uploadedAt is bound as
     * given.
     */
    private final EntityInsertionAdapter uploadInsertionAdapter;

    private final SharedSQLiteStatement markMethodsUploadedStatement;

    private final SharedSQLiteStatement markParametersUploadedStatement;

    private final SharedSQLiteStatement deleteMethodsBeforeStatement;

    private final SharedSQLiteStatement deleteParametersBeforeStatement;

    public DiaryUploadDaoImpl(RoomDatabase database) {
        super(database);
        this.db = database;
        this.uploadInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `diary_upload` (`id`,`uploadedAt`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (DiaryUploadEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, DiaryUploadEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUploadedAt());
            }
        }

        ;
        this.markMethodsUploadedStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Stamps only rows still pending (uploadId NULL) whose issuedAt lies in the closed
                // range [from, to]. With from = 100 and to = 200, rows issued at 100 and 200 are
                // marked and one at 201 is not; a row already marked keeps its first uploadId.
                return "UPDATE diary_method set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        }

        ;
        this.markParametersUploadedStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Same rule as for methods, applied to diary_parameter.
                return "UPDATE diary_parameter set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        }

        ;
        this.deleteMethodsBeforeStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Removes only rows already stamped with an upload id and issued at or before the
                // cutoff; pending rows stay whatever their age. With before = 500, an uploaded row
                // at 500 is deleted and a pending row at 400 is kept.
                return "DELETE FROM diary_method WHERE uploadId is not null AND issuedAt <= ?";
            }
        }

        ;
        this.deleteParametersBeforeStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Same rule, applied to diary_parameter.
                return "DELETE FROM diary_parameter WHERE uploadId is not null AND issuedAt <= ?";
            }
        }

        ;
    }

    @Override
    protected long insertUpload(DiaryUploadEntity entity) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Returns the rowid of the new diary_upload row, only after the transaction is marked
            // successful; on failure the insert is rolled back.
            final long _result = this.uploadInsertionAdapter.insertAndReturnId(entity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    protected void markMethodsUploaded(long from, long to, long id) {
        this.db.assertNotMainThread();
        // Placeholders are bound in SQL order, id first and then from and to, which differs from
        // the order of the method's parameters; swapping them would mark the wrong rows.
        SupportSQLiteStatement _stmt = this.markMethodsUploadedStatement.acquire();
        _stmt.bindLong(1, id);
        _stmt.bindLong(2, from);
        _stmt.bindLong(3, to);
        try {
            this.db.beginTransaction();
            try {
                // The count of updated rows is discarded, so a range with no pending rows passes
                // silently.
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is handed back even when the
            // update throws.
            this.markMethodsUploadedStatement.release(_stmt);
        }
    }

    @Override
    protected void markParametersUploaded(long from, long to, long id) {
        this.db.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.markParametersUploadedStatement.acquire();
        _stmt.bindLong(1, id);
        _stmt.bindLong(2, from);
        _stmt.bindLong(3, to);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markParametersUploadedStatement.release(_stmt);
        }
    }

    @Override
    protected void deleteMethodsBefore(long before) {
        this.db.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.deleteMethodsBeforeStatement.acquire();
        // The cutoff is inclusive, matching `issuedAt <= ?` in the query.
        _stmt.bindLong(1, before);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteMethodsBeforeStatement.release(_stmt);
        }
    }

    @Override
    protected void deleteParametersBefore(long before) {
        this.db.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.deleteParametersBeforeStatement.acquire();
        _stmt.bindLong(1, before);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteParametersBeforeStatement.release(_stmt);
        }
    }

    /**
     * The query groups by name and isUiMethod but selects only name, so a name logged both as a UI
     * and a non-UI method yields two entries with the same name. For example, three UI rows and
     * two non-UI rows named a give (a, 3) and (a, 2). COUNT(name) skips NULL names, so a group
     * whose name is NULL reports a count of 0.
     */
    @Override
    protected List<DiaryMethodStats> queryMethodStats(long from, long to) {
        final String _sql = "SELECT name, COUNT(name) as count FROM diary_method WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name, isUiMethod";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, from);
        _statement.bindLong(2, to);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<DiaryMethodStats> _result = new ArrayList<DiaryMethodStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_name;
                // Columns are read by position, 0 for name and 1 for count, so they must stay in
                // the SELECT order.
                if (_cursor.isNull(0)) {
                    _item_name = null;
                } else {
                    _item_name = _cursor.getString(0);
                }
                final int _item_count;
                _item_count = _cursor.getInt(1);
                final DiaryMethodStats _item = new DiaryMethodStats(_item_name, _item_count);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<DiaryParameterStats> queryParameterStats(long from, long to) {
        // Rows are grouped by name, methodName and value, so each result row counts one distinct
        // combination of the three.
        final String _sql = "SELECT name, methodName, value, COUNT(*) as count FROM diary_parameter WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name, methodName, value";
        // Unlike the method query, COUNT(*) also counts rows whose fields are NULL, and SQLite
        // puts NULL values in one group, so rows with a NULL value and the same name and
        // methodName form one entry with their full count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, from);
        _statement.bindLong(2, to);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<DiaryParameterStats> _result = new ArrayList<DiaryParameterStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_name;
                if (_cursor.isNull(0)) {
                    _item_name = null;
                } else {
                    _item_name = _cursor.getString(0);
                }
                final String _item_methodName;
                if (_cursor.isNull(1)) {
                    _item_methodName = null;
                } else {
                    _item_methodName = _cursor.getString(1);
                }
                final String _item_value;
                if (_cursor.isNull(2)) {
                    _item_value = null;
                } else {
                    _item_value = _cursor.getString(2);
                }
                final int _item_count;
                // Column 3 is the count; columns 0 to 2 may each be null.
                _item_count = _cursor.getInt(3);
                final DiaryParameterStats _item = new DiaryParameterStats(_item_name, _item_methodName, _item_value, _item_count);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected DiaryUploadEntity getUploadById(long id) {
        final String _sql = "SELECT * from diary_upload WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.db.assertNotMainThread();
        DiaryUploadEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Both columns are looked up before the cursor moves, so a missing column throws even
            // when no row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
            // Returns null when no upload row has this id; otherwise only the first row is read.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUploadedAt;
                _tmpUploadedAt = _cursor.getLong(_cursorIndexOfUploadedAt);
                _result = new DiaryUploadEntity(_tmpId, _tmpUploadedAt);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getLatestIssuedAt() {
        // Reads issuedAt from diary_method. An aggregate over an empty table still yields one row
        // holding NULL, so null means diary_method is empty.
        final String _sql = "SELECT max(issuedAt) FROM diary_method";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotMainThread();
        Long _result = null;
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // The aggregate always returns one row, so moveToFirst succeeds; the isNull check is
            // what turns an empty table into a null result. Rows count here whether they are
            // pending or already uploaded.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getEarliestIssuedAt() {
        // min(issuedAt) spans pending and uploaded rows alike and yields NULL, returned as null,
        // when diary_method is empty; once old uploaded rows are deleted, the earliest value moves
        // forward.
        final String _sql = "SELECT min(issuedAt) FROM diary_method";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotMainThread();
        Long _result = null;
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
