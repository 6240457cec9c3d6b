package app.account

import api.query.AccountEnv

/**
 * Holds minimal info required to identify an account.
 */
class AccountInfo(val uid: Long, val env: AccountEnv)
