package com.yandex.passport.internal.database.diary;

import D2.j_2;
import D2.r_2;

import java.util.Collections;
import java.util.List;

/**
 * Writes diary rows for methods and their parameters. A row whose uploadId is null stays pending
 * until the upload DAO tags it with an upload id.
 */
public final class DiaryDaoImpl extends DiaryInsertDao {
    private final r_2 db;

    private final j_2 methodInsertionAdapter;

    private final j_2 parameterInsertionAdapter;

    public DiaryDaoImpl(r_2 database) {
        super(database);
        this.db = database;
        this.methodInsertionAdapter = new j_2(database) {
            @Override
            protected String e() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a row id
                // chosen by SQLite for an integer primary key. OR ABORT makes a constraint
                // violation undo this statement and throw instead of replacing a row.
                return "INSERT OR ABORT INTO `diary_method` (`id`,`name`,`isUiMethod`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void i(J2.j_2 statement, Object entity) {
                bind(statement, (DiaryMethodEntity) entity);
            }

            protected void bind(J2.j_2 statement, DiaryMethodEntity entity) {
                statement.e1(1, entity.getId());
                if (entity.getName() == null) {
                    statement.A1(2);
                } else {
                    statement.j(2, entity.getName());
                }
                final int _tmp;
                // The flag is stored as an integer, 1 for true and 0 for false.
                _tmp = entity.isUiMethod() ? 1 : 0;
                statement.e1(3, _tmp);
                statement.e1(4, entity.getIssuedAt());
                // A null uploadId binds NULL, which the upload queries treat as not yet uploaded.
                if (entity.getUploadId() == null) {
                    statement.A1(5);
                } else {
                    statement.e1(5, entity.getUploadId());
                }
            }
        }

        ;
        this.parameterInsertionAdapter = new j_2(database) {
            @Override
            protected String e() {
                // Same id and conflict rules as the method insert.
                return "INSERT OR ABORT INTO `diary_parameter` (`id`,`name`,`methodName`,`value`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void i(J2.j_2 statement, Object entity) {
                bind(statement, (DiaryParameterEntity) entity);
            }

            protected void bind(J2.j_2 statement, DiaryParameterEntity entity) {
                statement.e1(1, entity.getId());
                if (entity.getName() == null) {
                    statement.A1(2);
                } else {
                    statement.j(2, entity.getName());
                }
                if (entity.getMethodName() == null) {
                    statement.A1(3);
                } else {
                    statement.j(3, entity.getMethodName());
                }
                if (entity.getValue() == null) {
                    statement.A1(4);
                } else {
                    statement.j(4, entity.getValue());
                }
                statement.e1(5, entity.getIssuedAt());
                if (entity.getUploadId() == null) {
                    statement.A1(6);
                } else {
                    statement.e1(6, entity.getUploadId());
                }
            }
        }

        ;
    }

    @Override
    public long insertMethod(DiaryMethodEntity entity) {
        this.db.d();
        this.db.e();
        try {
            final long _result = this.methodInsertionAdapter.k(entity);
            this.db.D();
            return _result;
        } finally {
            this.db.i();
        }
    }

    @Override
    public long insertParameter(DiaryParameterEntity entity) {
        this.db.d();
        this.db.e();
        try {
            final long _result = this.parameterInsertionAdapter.k(entity);
            this.db.D();
            return _result;
        } finally {
            this.db.i();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
