/*
 * Forwards each string request to app.config.DsStrings. Most targets carry an atoms prefix, and
 * every argument is passed through unchanged, so counts and names are formatted by the target. The
 * two account descriptions and the add-account description call targets without that prefix.
 */
package app.design.compose

import androidx.compose.runtime.Composable

/**
 * Thin composable wrappers over app.config.DsStrings. Each must be called within composition,
 * because the resource call is composable.
 */
object DsStrings {
    @Composable
    fun addAccountDescription() = app.config.DsStrings.addAccountDescription()

    @Composable
    fun backButton() = app.config.DsStrings.atomsBackButton()

    @Composable
    fun carouselPageLabel() = app.config.DsStrings.atomsCarouselPageLabel()

    @Composable
    fun carouselSliderLabel() = app.config.DsStrings.atomsCarouselSliderLabel()

    @Composable
    fun closeButton() = app.config.DsStrings.atomsCloseButton()

    @Composable
    fun datePickerTimeTitle() = app.config.DsStrings.atomsDatePickerTimeTitle()

    @Composable
    fun groupMoreTitle(amount: Int) = app.config.DsStrings.atomsGroupMoreTitle(amount)

    /**
     * inputText maps to atomsInput, not to a name ending in Text.
     */
    @Composable
    fun inputText() = app.config.DsStrings.atomsInput()

    /**
     * The text count comes first and the limit second. Swapping them would still compile, because
     * both are Int.
     */
    @Composable
    fun inputLimitation(textCount: Int, limit: Int) = app.config.DsStrings.atomsInputLimitation(textCount, limit)

    @Composable
    fun newNotificationsLabel(count: Int) = app.config.DsStrings.atomsNewNotificationsLabel(count)

    @Composable
    fun nthOfLabel(nth: Int, length: Int) = app.config.DsStrings.atomsNthOfLabel(nth, length)

    @Composable
    fun saveButton() = app.config.DsStrings.atomsSaveButton()

    @Composable
    fun search() = app.config.DsStrings.atomsSearch()

    @Composable
    fun searchClear() = app.config.DsStrings.atomsSearchClear()

    @Composable
    fun stateError() = app.config.DsStrings.atomsStateError()

    /**
     * Unlike its neighbours this is a property, but its getter is still composable and needs
     * composition.
     */
    val stateDefault: String
        @Composable get() = app.config.DsStrings.atomsStateDefault()

    /**
     * Calls the same target as inputLimitation, so characterCount(12, 100) and inputLimitation(12,
     * 100) give the same string.
     */
    @Composable
    fun characterCount(count: Int, limit: Int) = app.config.DsStrings.atomsInputLimitation(count, limit)

    @Composable
    fun currentAccountDescription(accountName: String) = app.config.DsStrings.currentAccountDescription(accountName)

    @Composable
    fun selectAccountDescription(accountName: String) = app.config.DsStrings.selectAccountDescription(accountName)

    @Composable
    fun aboutAppVersion(version:String) = app.config.DsStrings.atomsAboutAppVersion(version)
}
