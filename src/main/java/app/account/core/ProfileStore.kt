package app.account.core

import account.AccountsModel
import account.repository.AccountRepository
import app.account.config.ProfileButtons
import app.account.config.ProfileHeader
import app.account.config.ProfileTariffs
import kotlinx.coroutines.flow.Flow

/** Where the profile reads the signed-in accounts from. */
fun interface AccountsSource {
    fun accountsFlow(): Flow<AccountsModel>
}

/** What the profile shows and acts on: the accounts and the host's header, tariffs and buttons. */
class Profile(
    private val repository: AccountRepository,
    private val header: ProfileHeader? = null,
    private val tariffs: ProfileTariffs = ProfileTariffs.Default,
    private val buttons: ProfileButtons = ProfileButtons.Default,
) {
    fun repository(): AccountRepository = repository

    fun accountsSource(): AccountsSource = AccountsSource { repository.flow }

    fun header(): ProfileHeader? = header

    fun tariffs(): ProfileTariffs = tariffs

    fun buttons(): ProfileButtons = buttons
}

/** The profile the app set up for its profile screen; null until [init]. */
object ProfileStore {
    @Volatile
    private var profile: Profile? = null

    fun init(profile: Profile) {
        this.profile = profile
    }

    fun profile(): Profile? = profile
}
