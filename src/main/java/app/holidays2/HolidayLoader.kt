/*
 * Loads holidays for the signed-in passport account whenever connectivity, account, user settings
 * or time zone change. The inputs are combined into a ProcessSettings snapshot, deduplicated and
 * conflated, and each remaining snapshot runs loadHolidays on ioScope. loadHolidays does nothing
 * when offline or signed out, and records a LoadedKey after each successful repository update so
 * the same user, zone and geo override are not fetched again.
 */
package app.holidays2

import api.query.CurrentAccount
import api.query.PassportAccount
import api.request.UserSettings
import app.calendar4.NetworkType
import app.repository.UserSettingsRepository
import app.time.period.DateFormatter
import app.time.period.DatePeriod
import app.time.period.DateRanges
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.nowInZone
import kotlinx.coroutines.CoroutineScope
import logging.LogDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * the class is responsible for the loading of holidays.
 * It uses connectivity, current account and current time zone to determine, whether to load or not
 * */
class HolidayLoader(
    private val networkConnectivity: Flow<NetworkType>,
    private val timeZone: StateFlow<ZoneId>,
    private val holidaysRepository: ConferenceDataSource,
    private val currentAccount: StateFlow<CurrentAccount?>,
    private val userSettingsRepository: UserSettingsRepository,
    private val ioScope: CoroutineScope,
) {

    /**
     * Only loadHolidays changes this set, and it never removes entries, so a key stays loaded for
     * this object's lifetime.
     */
    private var loadedKeys: MutableSet<LoadedKey> = mutableSetOf()

    /**
     * Nothing loads until this is called, and collection runs until ioScope is cancelled; conflate
     * keeps only the newest snapshot while a load is still running.
     */
    fun observeHolidays() {
        combine(
            networkConnectivity.map { it.isConnected() }
                .distinctUntilChanged(),
            currentAccount
                .flatMapLatest { account ->
                    val user = account?.passport
                    // flatMapLatest drops the previous account's settings stream when the account
                    // changes.
                    if (user != null) {
                        userSettingsRepository.observeUserSettings()
                            .map { user to it }
                    } else {
                        // A signed-out account still emits a pair, so combine keeps producing
                        // snapshots, which loadHolidays then skips.
                        flowOf(user to null)
                    }
                },
            timeZone,
        ) { connected,
            (user, settings),
            timeZone ->
            ProcessSettings(
                connected = connected,
                user = user,
                userSettings = settings,
                timeZone = timeZone,
            )
        }.distinctUntilChanged()
            .conflate()
            .onEach { loadHolidays(it) }
            .launchIn(ioScope)
    }

    private suspend fun loadHolidays(settings: ProcessSettings) {
        val user = settings.user
        if (user == null || !settings.connected) return

        // The override applies only when useCustomHolidayGeoId is exactly true; false or null
        // yields a null geo ID.
        val overrideGeoID = settings.userSettings
            ?.takeIf { it.useCustomHolidayGeoId == true }
            ?.holidayGeoId

        val loadedKey = LoadedKey(user.uid, settings.timeZone.id, overrideGeoID)
        // Changing the user, zone or override builds a new key and so triggers a new load.
        if (loadedKeys.contains(loadedKey)) return

        val nowInTimeZone = Instant2.nowInZone(settings.timeZone)
        val start = DateFormatter.rangeStart(nowInTimeZone, cacheWindow, settings.timeZone)
        val end = DateRanges.rangeEnd(nowInTimeZone, cacheWindow, settings.timeZone)
        val email = user.email.orEmpty()
        // On failure, nothing is added to loadedKeys, so the next distinct snapshot tries again.
        runCatching {
            holidaysRepository.updateEvent(
                user.uid,
                start,
                end,
                overrideGeoID,
                email,
            )
        }.fold(
            onSuccess = { loadedKeys.add(loadedKey) },
            onFailure = { LogDispatcher.error("failed load holidays, user $email", it) },
        )
    }

    /**
     * the key presents the parameters of holidays load.
     * if the key is changed, it means that it should scan for holidays again
     */
    private data class LoadedKey(
        val userID: Long,
        val timeZone: String,
        val geoID: Int?,
    )

    private data class ProcessSettings(
        val connected: Boolean,
        val user: PassportAccount?,
        val userSettings: UserSettings?,
        val timeZone: ZoneId,
    )

    private companion object {
        /**
         * Window used for both the start and end bounds of each load.
         */
        private val cacheWindow = DatePeriod(months = 18)
    }
}
