/*
 * Converts marks between the ZentaRel transfer model and the MarkUi display model, and looks up
 * localized color names and placeholders through MonthSymbols. toMarkUi picks a palette color from
 * the color code, fills missing fields with defaults and fetches both strings; toResponse copies
 * back the five stored fields and drops the derived ones. Calendar layer colors fold into the same
 * palette, and sortedByNameAndOrder orders lists by normalized name.
 */
package app.marks

import app.zentarel.ZentaRel
import calendar.layer.EventColor as CalendarColor
import app.localization.MonthSymbols
import app.strings.MarksText
import app.text.UnicodeBase

/**
 * Resolves the translated color name for an EventColor via [translationsUseCase].
 */
fun EventColor.translatedName(translationsUseCase: MonthSymbols): String {
    // The when lists each EventColor constant with no else, so a new enum constant fails
    // compilation until it gets a key here.
    return translationsUseCase.getSymbol(
        when (this) {
            EventColor.BLUE -> MarksText.BlueName
            EventColor.SKY -> MarksText.SkyName
            EventColor.GREEN -> MarksText.GreenName
            EventColor.GREEN_YELLOW -> MarksText.GreenYellowName
            EventColor.ORANGE -> MarksText.OrangeName
            EventColor.YELLOW -> MarksText.YellowName
            EventColor.RED -> MarksText.RedName
            EventColor.PINK -> MarksText.PinkName
            EventColor.VIOLET -> MarksText.VioletName
            EventColor.GRAY -> MarksText.GrayName
            EventColor.OLIVE -> MarksText.OliveName
            EventColor.PINK_GREEN -> MarksText.PinkGreenName
            EventColor.MINT -> MarksText.MintName
            EventColor.BLUE_GREEN -> MarksText.BlueGreenName
        }
    )
}

/**
 * Resolves the translated placeholder for an EventColor via [translationsUseCase].
 */
fun EventColor.translatedPlaceholder(translationsUseCase: MonthSymbols): String {
    // Same exhaustive mapping as translatedName, choosing placeholder keys.
    return translationsUseCase.getSymbol(
        when (this) {
            EventColor.BLUE -> MarksText.BluePlaceholder
            EventColor.SKY -> MarksText.SkyPlaceholder
            EventColor.GREEN -> MarksText.GreenPlaceholder
            EventColor.GREEN_YELLOW -> MarksText.GreenYellowPlaceholder
            EventColor.ORANGE -> MarksText.OrangePlaceholder
            EventColor.YELLOW -> MarksText.YellowPlaceholder
            EventColor.RED -> MarksText.RedPlaceholder
            EventColor.PINK -> MarksText.PinkPlaceholder
            EventColor.VIOLET -> MarksText.VioletPlaceholder
            EventColor.GRAY -> MarksText.GrayPlaceholder
            EventColor.OLIVE -> MarksText.OlivePlaceholder
            EventColor.PINK_GREEN -> MarksText.PinkGreenPlaceholder
            EventColor.MINT -> MarksText.MintPlaceholder
            EventColor.BLUE_GREEN -> MarksText.BlueGreenPlaceholder
        }
    )
}

/**
 * Converts a [MarkUi] instance back to [ZentaRel].
 */
internal fun MarkUi.toResponse(): ZentaRel =
    ZentaRel(
        id = markId,
        name = name,
        color = color,
        isDefault = isDefault,
        displayOrder = displayOrder,
    )

internal fun CalendarColor.toPaletteColor(): EventColor =
    when (this) {
        CalendarColor.BLUE -> EventColor.BLUE
        CalendarColor.GREEN -> EventColor.GREEN
        CalendarColor.RED -> EventColor.RED
        CalendarColor.YELLOW -> EventColor.YELLOW
        CalendarColor.SKY -> EventColor.SKY
        CalendarColor.GREEN_YELLOW -> EventColor.GREEN_YELLOW
        CalendarColor.ORANGE -> EventColor.ORANGE
        CalendarColor.PINK -> EventColor.PINK
        CalendarColor.VIOLET -> EventColor.VIOLET
        // The calendar spelling GREY maps to the palette's GRAY.
        CalendarColor.GREY -> EventColor.GRAY
        // CUSTOM_COLOR has no palette counterpart, so it takes BLUE, the fallback fromColorName
        // also uses.
        CalendarColor.CUSTOM_COLOR -> EventColor.BLUE
    }

/**
 * Sorts a list of marks by the name key from [UnicodeBase.normalize] first,
 * then by displayOrder as tie-breaker.
 */
internal fun List<MarkUi>.sortedByNameAndOrder(): List<MarkUi> {
    // sortedWith is stable and returns a new list, so marks tied on both keys keep their input
    // order.
    return sortedWith { a, b ->
        val nameA = UnicodeBase.normalize(a.name)
        val nameB = UnicodeBase.normalize(b.name)
        // Ordering uses the normalized keys, so names that normalize alike fall through to
        // displayOrder.
        val nameComparison = compareValues(nameA, nameB)
        if (nameComparison != 0) {
            nameComparison
        } else {
            // Example: two marks named Work with displayOrder 3 and 1 sort with the order-1 mark
            // first.
            a.displayOrder.compareTo(b.displayOrder)
        }
    }
}

/**
 * Maps a [ZentaRel] to [MarkUi]; the name is cut to 20 characters.
 */
internal fun ZentaRel.toMarkUi(translationsUseCase: MonthSymbols): MarkUi {
    // A null or unknown code gives BLUE while color below keeps the raw code or an empty string,
    // so the two fields can disagree.
    val paletteColor = MarkUi.fromColorName(color)
    return MarkUi(
        markId = id,
        name = UnicodeBase.truncate(name ?: "", 20),
        color = color ?: "",
        isDefault = isDefault ?: false,
        displayOrder = displayOrder ?: 0,
        paletteColor = paletteColor,
        colorName = paletteColor.translatedName(translationsUseCase),
        colorPlaceholder = paletteColor.translatedPlaceholder(translationsUseCase),
    )
}
