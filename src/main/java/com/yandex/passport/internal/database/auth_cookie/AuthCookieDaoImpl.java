/*
 * Stores, removes and reads the cookie list kept for a uid in the auth_cookie table of a Room
 * database. The constructor compiles an insertion adapter and a shared delete statement once,
 * while get acquires a pooled query on each call. Every method turns the uid into a string with
 * the same converter; the cookie list is stored as one string column and rebuilt by its own
 * converter in get. Each database method asserts it is off the main thread, and both writes run in
 * a transaction that commits only if the statement returns normally.
 */
package com.yandex.passport.internal.database.auth_cookie;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.yandex.passport.internal.database.converters.ListConverter;
import com.yandex.passport.internal.database.converters.UidConverter;
import com.yandex.passport.internal.entities.Uid;

import java.util.Collections;
import java.util.List;

public final class AuthCookieDaoImpl implements AuthCookieDao {
    private final RoomDatabase db;

    /**
     * Built once and reused for every insert. INSERT OR REPLACE means that when the new row breaks
     * a uniqueness constraint, the clashing row is deleted and the new one written, so insert
     * overwrites instead of throwing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    /**
     * Used by insert, delete and get alike, so the uid is bound in one string form everywhere; a
     * different form in one method would make it miss rows written by another.
     */
    private final UidConverter uidConverter = new UidConverter();

    private final ListConverter cookiesConverter = new ListConverter();

    public AuthCookieDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `auth_cookie` (`uid`,`cookies`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (AuthCookieEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, AuthCookieEntity entity) {
                // A uid that serializes to null is stored as SQL NULL; because `uid = ?` is never
                // true for NULL, such a row cannot later be found by get or removed by delete.
                String _tmp = uidConverter.serialize(entity.getUid());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                String _tmp_1 = cookiesConverter.serialize(entity.getCookies());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
            }
        }

        ;
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM auth_cookie WHERE uid = ?";
            }
        }

        ;
    }

    @Override
    public void insert(AuthCookieEntity entity) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        this.db.assertNotMainThread();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int delete(Uid uid) {
        this.db.assertNotMainThread();
        // The shared statement is released in the outer finally, so it is handed back whether the
        // delete succeeds or throws.
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        String _tmp = this.uidConverter.serialize(uid);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        try {
            this.db.beginTransaction();
            try {
                // Number of rows removed, 0 when no row has this uid.
                int _result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public AuthCookieEntity get(Uid uid) {
        final String _sql = "SELECT * from auth_cookie WHERE uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp = this.uidConverter.serialize(uid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        this.db.assertNotMainThread();
        AuthCookieEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Both columns are looked up before the cursor moves, so a schema without them fails
            // here even when no row matches.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCookies = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies");
            // Only the first matching row is read; when none matches, the method returns null.
            if (_cursor.moveToFirst()) {
                final Uid _tmpUid;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUid);
                }
                _tmpUid = this.uidConverter.deserialize(_tmp_1);
                final List _tmpCookies;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCookies)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCookies);
                }
                _tmpCookies = this.cookiesConverter.deserialize(_tmp_2);
                _result = new AuthCookieEntity(_tmpUid, _tmpCookies);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no converter classes; the two converters used here are created directly as fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
