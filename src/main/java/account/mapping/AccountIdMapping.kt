package account.mapping

import account.AccountUid
import account.model.DsAccountUid

/** The account id the account repository takes, for an account picked in the slider. */
fun DsAccountUid.toAccountId(): AccountUid = AccountUid(value, env)
