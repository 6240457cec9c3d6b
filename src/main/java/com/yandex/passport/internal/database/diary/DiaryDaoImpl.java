/*
 * Inserts single rows into the diary_method and diary_parameter tables and returns the id of each
 * new row. The constructor compiles one insertion adapter per table; insertMethod and
 * insertParameter each assert they are off the main thread, then run their adapter inside a
 * transaction that commits only when the insert returns normally. In both tables the id
 * placeholder is wrapped in nullif(?, 0), so a bound id of 0 is written as NULL while any other id
 * is written as given.
 */
package com.yandex.passport.internal.database.diary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DiaryDaoImpl extends DiaryInsertDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter methodInsertionAdapter;

    private final EntityInsertionAdapter parameterInsertionAdapter;

    public DiaryDaoImpl(RoomDatabase database) {
        super(database);
        this.db = database;
        this.methodInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint clash throw out of insertAndReturnId; the
                // surrounding transaction then ends without being marked successful, so nothing is
                // written.
                return "INSERT OR ABORT INTO `diary_method` (`id`,`name`,`isUiMethod`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (DiaryMethodEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, DiaryMethodEntity entity) {
                // Through the nullif in the query, an entity id of 0 reaches the table as NULL and
                // an id of 7 as 7.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                final int _tmp;
                // The boolean is stored as an integer: true becomes 1, false becomes 0.
                _tmp = entity.isUiMethod() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getIssuedAt());
                // A null uploadId becomes NULL, which is the state the upload DAO's stats and mark
                // statements select with `uploadId is null`.
                if (entity.getUploadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUploadId());
                }
            }
        }

        ;
        this.parameterInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `diary_parameter` (`id`,`name`,`methodName`,`value`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (DiaryParameterEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, DiaryParameterEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getMethodName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMethodName());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getValue());
                }
                // issuedAt is always bound as a long; the upload DAO selects, marks and deletes
                // rows by comparing it against range bounds.
                statement.bindLong(5, entity.getIssuedAt());
                if (entity.getUploadId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUploadId());
                }
            }
        }

        ;
    }

    @Override
    public long insertMethod(DiaryMethodEntity entity) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // The id is returned only after the transaction is marked successful; if the insert
            // throws, the finally block rolls back and no id is returned.
            final long _result = this.methodInsertionAdapter.insertAndReturnId(entity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long insertParameter(DiaryParameterEntity entity) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            final long _result = this.parameterInsertionAdapter.insertAndReturnId(entity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Reports no converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
