package com.yandex.passport.internal.core.auth

import android.content.Context
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.usecase.RevokeMasterTokenRunner

/**
 * The accounts' authenticator as the process graph serves it (getAuthenticator): it revokes a
 * master token through the runner and drops the account's data; nothing in the library calls it yet.
 */
internal class Authenticator(
    context: Context,
    revokeMasterToken: RevokeMasterTokenRunner,
    databaseHelper: DatabaseHelper,
)
