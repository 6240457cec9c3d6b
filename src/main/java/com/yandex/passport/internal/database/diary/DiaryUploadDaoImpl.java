package com.yandex.passport.internal.database.diary;

import D2.j_2;
import D2.r_2;
import D2.u_2;
import D2.x_2;

import android.database.Cursor;

import com.yandex.passport.internal.report.diary.DiaryMethodStats;
import com.yandex.passport.internal.report.diary.DiaryParameterStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups pending diary rows into uploads. Stats are read for an issuedAt window, rows in that
 * window are tagged with an upload id, and tagged rows can later be deleted.
 */
public final class DiaryUploadDaoImpl extends DiaryStatsDao {
    private final r_2 db;

    private final j_2 uploadInsertionAdapter;

    private final x_2 markMethodsUploadedStatement;

    private final x_2 markParametersUploadedStatement;

    private final x_2 deleteMethodsBeforeStatement;

    private final x_2 deleteParametersBeforeStatement;

    public DiaryUploadDaoImpl(r_2 database) {
        super(database);
        this.db = database;
        this.uploadInsertionAdapter = new j_2(database) {
            @Override
            protected String e() {
                // An id of 0 becomes NULL, so SQLite assigns the id of the new upload.
                return "INSERT OR ABORT INTO `diary_upload` (`id`,`uploadedAt`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void i(J2.j_2 statement, Object entity) {
                bind(statement, (DiaryUploadEntity) entity);
            }

            protected void bind(J2.j_2 statement, DiaryUploadEntity entity) {
                statement.e1(1, entity.getId());
                statement.e1(2, entity.getUploadedAt());
            }
        }

        ;
        this.markMethodsUploadedStatement = new x_2(database) {
            public String e() {
                // Only untagged rows inside the inclusive window are tagged. Rows already owned by
                // an upload keep their id, so a repeated call changes nothing. For example,
                // from=100 and to=200 also tag rows issued at exactly 100 and 200.
                return "UPDATE diary_method set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        }

        ;
        this.markParametersUploadedStatement = new x_2(database) {
            public String e() {
                // Same window and pending rules as for methods, applied to parameters.
                return "UPDATE diary_parameter set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        }

        ;
        this.deleteMethodsBeforeStatement = new x_2(database) {
            public String e() {
                // Deletes only rows already tagged with an upload and issued at or before the
                // bound. Pending rows survive however old they are.
                return "DELETE FROM diary_method WHERE uploadId is not null AND issuedAt <= ?";
            }
        }

        ;
        this.deleteParametersBeforeStatement = new x_2(database) {
            public String e() {
                return "DELETE FROM diary_parameter WHERE uploadId is not null AND issuedAt <= ?";
            }
        }

        ;
    }

    @Override
    protected long insertUpload(DiaryUploadEntity entity) {
        this.db.d();
        this.db.e();
        try {
            final long _result = this.uploadInsertionAdapter.k(entity);
            this.db.D();
            return _result;
        } finally {
            this.db.i();
        }
    }

    @Override
    protected void markMethodsUploaded(long from, long to, long id) {
        this.db.d();
        J2.j_2 _stmt = this.markMethodsUploadedStatement.b();
        // Binding order is id, then from, then to, matching the UPDATE placeholders rather than
        // the argument order.
        _stmt.e1(1, id);
        _stmt.e1(2, from);
        _stmt.e1(3, to);
        try {
            this.db.e();
            try {
                _stmt.I();
                this.db.D();
            } finally {
                this.db.i();
            }
        } finally {
            this.markMethodsUploadedStatement.h(_stmt);
        }
    }

    @Override
    protected void markParametersUploaded(long from, long to, long id) {
        this.db.d();
        J2.j_2 _stmt = this.markParametersUploadedStatement.b();
        _stmt.e1(1, id);
        _stmt.e1(2, from);
        _stmt.e1(3, to);
        try {
            this.db.e();
            try {
                _stmt.I();
                this.db.D();
            } finally {
                this.db.i();
            }
        } finally {
            this.markParametersUploadedStatement.h(_stmt);
        }
    }

    @Override
    protected void deleteMethodsBefore(long before) {
        this.db.d();
        J2.j_2 _stmt = this.deleteMethodsBeforeStatement.b();
        _stmt.e1(1, before);
        try {
            this.db.e();
            try {
                _stmt.I();
                this.db.D();
            } finally {
                this.db.i();
            }
        } finally {
            this.deleteMethodsBeforeStatement.h(_stmt);
        }
    }

    @Override
    protected void deleteParametersBefore(long before) {
        this.db.d();
        J2.j_2 _stmt = this.deleteParametersBeforeStatement.b();
        _stmt.e1(1, before);
        try {
            this.db.e();
            try {
                _stmt.I();
                this.db.D();
            } finally {
                this.db.i();
            }
        } finally {
            this.deleteParametersBeforeStatement.h(_stmt);
        }
    }

    @Override
    protected List<DiaryMethodStats> queryMethodStats(long from, long to) {
        // Uses the same pending filter and inclusive window as the mark statements. With equal
        // bounds and no inserts in between, stats taken before marking cover exactly the rows that
        // get tagged. COUNT(name) skips NULL, so a group of null names reports 0.
        final String _sql = "SELECT name, COUNT(name) as count FROM diary_method WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name";
        final u_2 _statement = u_2.b(_sql, 2);
        _statement.e1(1, from);
        _statement.e1(2, to);
        this.db.d();
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
        try {
            // Columns are read by position in SELECT order. Reordering the select list requires
            // matching indexes.
            final List<DiaryMethodStats> _result = new ArrayList<DiaryMethodStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_name;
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
            _statement.h();
        }
    }

    @Override
    protected List<DiaryParameterStats> queryParameterStats(long from, long to) {
        // Rows are grouped by name only. When one name has several methodName or value entries,
        // SQLite returns those two columns from one row of the group, while the count covers every
        // row in it.
        final String _sql = "SELECT name, methodName, value, COUNT(*) as count FROM diary_parameter WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name";
        final u_2 _statement = u_2.b(_sql, 2);
        _statement.e1(1, from);
        _statement.e1(2, to);
        this.db.d();
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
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
                _item_count = _cursor.getInt(3);
                final DiaryParameterStats _item = new DiaryParameterStats(_item_name, _item_methodName, _item_value, _item_count);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    protected DiaryUploadEntity getUploadById(long id) {
        final String _sql = "SELECT * from diary_upload WHERE id = ?";
        final u_2 _statement = u_2.b(_sql, 1);
        _statement.e1(1, id);
        this.db.d();
        DiaryUploadEntity _result = null;
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = F2.a_2.d(_cursor, "id");
            final int _cursorIndexOfUploadedAt = F2.a_2.d(_cursor, "uploadedAt");
            // No upload with this id leaves the result null.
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
            _statement.h();
        }
    }

    @Override
    public Long getLatestIssuedAt() {
        // Reads uploadedAt from diary_upload, not issuedAt. An aggregate over an empty table still
        // yields one row holding NULL, so null means no upload has been recorded.
        final String _sql = "SELECT max(uploadedAt) FROM diary_upload";
        final u_2 _statement = u_2.b(_sql, 0);
        this.db.d();
        Long _result = null;
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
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
            _statement.h();
        }
    }

    @Override
    public Long getEarliestIssuedAt() {
        // Covers every method row, uploaded or pending, and ignores diary_parameter. Returns null
        // when diary_method is empty.
        final String _sql = "SELECT min(issuedAt) FROM diary_method";
        final u_2 _statement = u_2.b(_sql, 0);
        this.db.d();
        Long _result = null;
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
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
            _statement.h();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
