/*
 * Wires the persistence layer. A Room PassportDatabase named "passport-database" hands out the
 * auth cookie DAO and both diary DAOs. DatabaseHelper, built from PassportEncryptor and
 * TokenUseCase, backs the account DAO and the token DAO. AuthCookieStorage sits on top of the
 * cookie DAO and also receives the coroutine dispatchers.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.dao.AccountDao
import com.yandex.passport.internal.dao.TokenDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.TokenDaoImpl
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.usecase.PassportEncryptor
import com.yandex.passport.internal.usecase.TokenUseCase
import dagger.Module
import dagger.Provides

@Module
internal class DatabaseModule {

    @Provides
    fun provideAuthCookieDao(
        passportDatabase: PassportDatabase
    ): AuthCookieDao {
        return passportDatabase.getAuthCookieDao()
    }

    @Provides
    fun provideAuthCookieRepository(
        authCookieDao: AuthCookieDao,
        dispatchers: CoroutineDispatchers
    ): AuthCookieStorage {
        return AuthCookieStorage(authCookieDao, dispatchers)
    }

    @Provides
    fun provideLegacyDao(
        databaseHelper: DatabaseHelper
    ): AccountDao {
        return databaseHelper.getAccountDao()
    }

    /**
     * The use cases go to DatabaseHelper in the order its constructor takes them:
     * PassportEncryptor first, then TokenUseCase.
     */
    @Provides
    fun provideDatabaseHelper(
        applicationContext: Context,
        commonEncryptUseCase: PassportEncryptor,
        commonDecryptUseCase: TokenUseCase,
    ): DatabaseHelper {
        return DatabaseHelper(
            applicationContext,
            commonEncryptUseCase,
            commonDecryptUseCase
        )
    }

    @Provides
    fun provideDiaryDao(
        passportDatabase: PassportDatabase
    ): com.yandex.passport.internal.database.diary.DiaryInsertDao {
        return passportDatabase.getDiaryDao()
    }

    @Provides
    fun provideDiaryEntryDao(
        passportDatabase: PassportDatabase
    ): DiaryStatsDao {
        return passportDatabase.getDiaryEntryDao()
    }

    /**
     * TokenDao and AccountDao are both built from the DatabaseHelper binding rather than from the
     * Room database.
     */
    @Provides
    fun provideDatabaseDao(
        databaseHelper: DatabaseHelper
    ): TokenDao {
        return TokenDaoImpl(databaseHelper)
    }

    /**
     * Room opens the database file lazily on first access, so build() does not touch the disk.
     */
    @Provides
    fun provideDatabase(context: Context): PassportDatabase {
        return androidx.room.Room.databaseBuilder(
            context,
            PassportDatabase::class.java,
            "passport-database"
        ).build()
    }
}
