package com.yandex.passport.internal.database

import com.yandex.passport.internal.dao.TokenDao

/**
 * [TokenDao] over the accounts database.
 */
internal class TokenDaoImpl(private val databaseHelper: DatabaseHelper) : TokenDao
