/*
 * Keeps one-way boolean flags in a preferences DataStore: each flag reads false until its write
 * sets it true, and nothing here sets it back.
 */
package onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Which onboardings the user has been through, kept in the ONBOARDING_SETTINGS store.
 */
class OnboardingSettings(private val dataStore: DataStore<Preferences>) {

    suspend fun isOnboardingCompleted(): Boolean = read(ONBOARDING_PASSED)

    suspend fun markOnboardingPassed() = write(ONBOARDING_PASSED)

    suspend fun isAvailabilityIntervalsOnboardingShown(): Boolean = read(AVAILABILITY_INTERVALS_SHOWN)

    suspend fun setAvailabilityIntervalsOnboardingShown() = write(AVAILABILITY_INTERVALS_SHOWN)

    /**
     * Takes a single snapshot of the store, and a key that was never written reads as false.
     */
    private suspend fun read(key: Preferences.Key<Boolean>): Boolean = dataStore.data.first()[key] ?: false

    private suspend fun write(key: Preferences.Key<Boolean>) {
        dataStore.edit { it[key] = true }
    }

    private companion object {
        /**
         * These key names are what the store holds on disk, so renaming one makes its flag read
         * false again.
         */
        val ONBOARDING_PASSED = booleanPreferencesKey("onboarding_passed")
        val AVAILABILITY_INTERVALS_SHOWN = booleanPreferencesKey("availability_intervals_onboarding_shown")
    }
}
