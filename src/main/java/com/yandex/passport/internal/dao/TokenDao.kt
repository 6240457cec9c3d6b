package com.yandex.passport.internal.dao

/**
 * The store of an account's push subscriptions, which the push subscriber reads; it lives in the
 * accounts database (see DatabaseModule.provideDatabaseDao).
 */
interface TokenDao
