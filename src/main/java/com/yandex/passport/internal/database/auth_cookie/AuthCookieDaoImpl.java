package com.yandex.passport.internal.database.auth_cookie;

import D2.j_2;
import D2.r_2;
import D2.u_2;
import D2.x_2;

import android.database.Cursor;

import com.yandex.passport.internal.database.converters.CookiesConverter;
import com.yandex.passport.internal.database.converters.UidConverter;
import com.yandex.passport.internal.entities.Uid;

import java.util.Collections;
import java.util.List;

/**
 * Stores one cookie list per uid in the auth_cookie table. Both uid and cookies pass through the
 * converters as strings, in both directions.
 */
public final class AuthCookieDaoImpl implements AuthCookieDao {
    private final r_2 db;

    private final j_2 insertionAdapter;

    private final x_2 deleteStatement;

    private final UidConverter uidConverter = new UidConverter();

    private final CookiesConverter cookiesConverter = new CookiesConverter();

    public AuthCookieDaoImpl(r_2 database) {
        this.db = database;
        this.insertionAdapter = new j_2(database) {
            @Override
            protected String e() {
                // OR REPLACE makes a second insert for a stored uid replace the row instead of
                // failing, when uid is covered by a unique or primary key.
                return "INSERT OR REPLACE INTO `auth_cookie` (`uid`,`cookies`) VALUES (?,?)";
            }

            @Override
            protected void i(J2.j_2 statement, Object entity) {
                bind(statement, (AuthCookieEntity) entity);
            }

            protected void bind(J2.j_2 statement, AuthCookieEntity entity) {
                String _tmp = uidConverter.fromUid(entity.getUid());
                // A null from the converter binds SQL NULL. Such a row never matches the uid = ?
                // lookups below, because NULL = NULL is not true in SQL.
                if (_tmp == null) {
                    statement.A1(1);
                } else {
                    statement.j(1, _tmp);
                }
                String _tmp_1 = cookiesConverter.fromCookies(entity.getCookies());
                if (_tmp_1 == null) {
                    statement.A1(2);
                } else {
                    statement.j(2, _tmp_1);
                }
            }
        }

        ;
        this.deleteStatement = new x_2(database) {
            @Override
            public String e() {
                return "DELETE FROM auth_cookie WHERE uid = ?";
            }
        }

        ;
    }

    @Override
    public void insert(AuthCookieEntity entity) {
        this.db.d();
        this.db.e();
        try {
            this.insertionAdapter.j(entity);
            this.db.D();
        } finally {
            this.db.i();
        }
    }

    @Override
    public int delete(Uid uid) {
        this.db.d();
        J2.j_2 _stmt = this.deleteStatement.b();
        String _tmp = this.uidConverter.fromUid(uid);
        // Same NULL rule: a uid that converts to null deletes nothing and the method returns 0.
        if (_tmp == null) {
            _stmt.A1(1);
        } else {
            _stmt.j(1, _tmp);
        }
        try {
            this.db.e();
            try {
                // The count of deleted rows, 0 when the uid had none.
                int _result = _stmt.I();
                this.db.D();
                return _result;
            } finally {
                this.db.i();
            }
        } finally {
            this.deleteStatement.h(_stmt);
        }
    }

    @Override
    public AuthCookieEntity get(Uid uid) {
        final String _sql = "SELECT * from auth_cookie WHERE uid = ?";
        final u_2 _statement = u_2.b(_sql, 1);
        String _tmp = this.uidConverter.fromUid(uid);
        if (_tmp == null) {
            _statement.A1(1);
        } else {
            _statement.j(1, _tmp);
        }
        this.db.d();
        AuthCookieEntity _result = null;
        final Cursor _cursor = F2.b_2.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = F2.a_2.d(_cursor, "uid");
            final int _cursorIndexOfCookies = F2.a_2.d(_cursor, "cookies");
            // Only the first matching row is read. No match leaves the result null.
            if (_cursor.moveToFirst()) {
                final Uid _tmpUid;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUid);
                }
                _tmpUid = this.uidConverter.toUid(_tmp_1);
                final List _tmpCookies;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCookies)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCookies);
                }
                _tmpCookies = this.cookiesConverter.toCookies(_tmp_2);
                _result = new AuthCookieEntity(_tmpUid, _tmpCookies);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a converter throws.
            _cursor.close();
            _statement.h();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
