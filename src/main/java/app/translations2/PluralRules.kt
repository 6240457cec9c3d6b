package app.translations2

/** The plural categories a translation's forms are picked by (the CLDR names). */
enum class CalendarType { zero, one, two, few, many, other }

/** A language's rule that gives the plural category of a whole number. */
interface LoginClient {
    fun pluralCategory(count: Int): CalendarType
}

/** English: 1 is "one", every other number "other". */
class EnglishPluralRules : LoginClient {
    override fun pluralCategory(count: Int): CalendarType =
        if (count == 1) CalendarType.one else CalendarType.other
}

/** Russian: 1, 21, 31 are "one"; 2-4, 22-24 are "few"; 0, 5-20, 25-30 are "many". */
class RussianPluralRules : LoginClient {
    override fun pluralCategory(count: Int): CalendarType {
        val n = Math.abs(count)
        val lastDigit = n % 10
        val lastTwo = n % 100
        return when {
            lastDigit == 1 && lastTwo != 11 -> CalendarType.one
            lastDigit in 2..4 && lastTwo !in 12..14 -> CalendarType.few
            else -> CalendarType.many
        }
    }
}
