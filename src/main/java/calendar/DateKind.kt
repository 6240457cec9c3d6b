package calendar

/**
 * The account system of a calendar account.
 */
enum class DateKind {
    PROD,
    YANDEX_TEAM,
}
