/*
 * Describes one page. Heading, media slot, primary button and duration are required. Paragraph and
 * secondary button are optional. Both line limits default to Int.MAX_VALUE.
 */
package app.onboarding3

data class Page(
    val heading: String,
    val mediaSlot: MediaSlot,
    val primaryButton: ButtonConfig,
    val pageDuration: PageDuration,
    val paragraph: String? = null,
    val secondaryButton: ButtonConfig? = null,
    val titleLineLimit: Int = Int.MAX_VALUE,
    val descriptionLineLimit: Int = Int.MAX_VALUE
)
