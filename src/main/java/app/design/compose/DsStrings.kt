package app.design.compose

import androidx.compose.runtime.Composable

/**
 * Thin composable wrappers over strings.DsStringResources. Each must be called within composition,
 * because the resource call is composable.
 */
object DsStrings {
    @Composable
    fun addAccountDescription() = strings.DsStringResources.addAccountDescription()

    @Composable
    fun backButton() = strings.DsStringResources.atomsBackButton()

    @Composable
    fun carouselPageLabel() = strings.DsStringResources.atomsCarouselPageLabel()

    @Composable
    fun carouselSliderLabel() = strings.DsStringResources.atomsCarouselSliderLabel()

    @Composable
    fun closeButton() = strings.DsStringResources.atomsCloseButton()

    @Composable
    fun datePickerTimeTitle() = strings.DsStringResources.atomsDatePickerTimeTitle()

    /**
     * Amount is passed through unchanged to the resource.
     */
    @Composable
    fun groupMoreTitle(amount: Int) = strings.DsStringResources.atomsGroupMoreTitle(amount)

    @Composable
    fun inputText() = strings.DsStringResources.atomsInput()

    /**
     * Argument order matters: current text count first, then the limit.
     */
    @Composable
    fun inputLimitation(textCount: Int, limit: Int) = strings.DsStringResources.atomsInputLimitation(textCount, limit)

    @Composable
    fun newNotificationsLabel(count: Int) = strings.DsStringResources.atomsNewNotificationsLabel(count)

    /**
     * Argument order matters: position first, then total length.
     */
    @Composable
    fun nthOfLabel(nth: Int, length: Int) = strings.DsStringResources.atomsNthOfLabel(nth, length)

    @Composable
    fun saveButton() = strings.DsStringResources.atomsSaveButton()

    @Composable
    fun search() = strings.DsStringResources.atomsSearch()

    @Composable
    fun searchClear() = strings.DsStringResources.atomsSearchClear()

    @Composable
    fun stateError() = strings.DsStringResources.atomsStateError()

    @Composable
    fun currentAccountDescription(accountName: String) = strings.DsStringResources.currentAccountDescription(accountName)

    @Composable
    fun selectAccountDescription(accountName: String) = strings.DsStringResources.selectAccountDescription(accountName)

    /**
     * The version string is inserted verbatim.
     */
    @Composable
    fun aboutAppVersion(version:String) = strings.DsStringResources.atomsAboutAppVersion(version)
}
