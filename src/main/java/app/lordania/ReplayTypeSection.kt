/*
 * Pairs a display label with the replay type it stands for.
 */
package app.lordania

data class ReplayTypeSection(val label: String, val type: ReplayType) {

    enum class ReplayType {
        NotRepeat, EveryDay, EveryWorkDay, EveryWeek, Every2Weeks, EveryMonth, Custom
    }
}
