package backup

import account.repository.AccountRepository
import account.repository.LoginRequester

/**
 * The account switcher's services in one place: the accounts and the sign-in request.
 */
class BackupService(
    val analyticsTrackerWrapper: LoginRequester,
    val accountRepository: AccountRepository,
)
