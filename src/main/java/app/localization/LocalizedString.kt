/*
 * Maps each piece of interface text to the key used to look up its translation, and every entry
 * reports the same "common" group. Each constant holds a fixed key string: getKey returns it and
 * getDisplayName names the group. The Groups companion collects the month and weekday constants
 * into ordered lists that callers read by position.
 */
package app.localization

/**
 * The key text is kept apart from the constant name, so renaming a constant leaves its lookup key
 * unchanged, but editing the string changes which translation is found.
 */
enum class LocalizedString(private val keyText: String) : LocalizedName {
    APP_NAME("app_name"),

    /**
     * These are two separate keys that differ only in the case of their first letter.
     */
    GENITIVE_MONTH_LIST("Genitive_month_list"),
    GENITIVE_MONTH_LIST_LOWERCASE("genitive_month_list"),

    // month
    JANUARY("January"),
    FEBRUARY("February"),
    MARCH("March"),
    APRIL("April"),
    MAY("May"),
    JUNE("June"),
    JULY("July"),
    AUGUST("August"),
    SEPTEMBER("September"),
    OCTOBER("October"),
    NOVEMBER("November"),
    DECEMBER("December"),

    // month abbr
    JANUARY_ABBR("January_abbr"),
    FEBRUARY_ABBR("February_abbr"),
    MARCH_ABBR("March_abbr"),
    APRIL_ABBR("April_abbr"),
    MAY_ABBR("May_abbr"),
    JUNE_ABBR("June_abbr"),
    JULY_ABBR("July_abbr"),
    AUGUST_ABBR("August_abbr"),
    SEPTEMBER_ABBR("September_abbr"),
    OCTOBER_ABBR("October_abbr"),
    NOVEMBER_ABBR("November_abbr"),
    DECEMBER_ABBR("December_abbr"),

    // day of week
    MONDAY("Monday"),
    TUESDAY("Tuesday"),
    WEDNESDAY("Wednesday"),
    THURSDAY("Thursday"),
    FRIDAY("Friday"),
    SATURDAY("Saturday"),
    SUNDAY("Sunday"),

    // day of week abbr
    MONDAY_ABBR("Monday_abbr"),
    TUESDAY_ABBR("Tuesday_abbr"),
    WEDNESDAY_ABBR("Wednesday_abbr"),
    THURSDAY_ABBR("Thursday_abbr"),
    FRIDAY_ABBR("Friday_abbr"),
    SATURDAY_ABBR("Saturday_abbr"),
    SUNDAY_ABBR("Sunday_abbr"),

    // file size
    FILE_SIZE_B("File_size_B"),
    /**
     * The units run from bytes up to terabytes in declaration order.
     */
    FILE_SIZE_KB("File_size_KB"),
    FILE_SIZE_MB("File_size_MB"),
    FILE_SIZE_GB("File_size_GB"),
    FILE_SIZE_TB("File_size_TB"),

    LOGIN("Login"),
    SIGNIN("SignIn"),
    LOGOUT("Logout"),

    SETTINGS("Settings"),

    COMPLETE("Complete"),
    ENABLE("Enable"),
    TIME("Time"),
    CLEAR_CACHE("Clear_cache"),

    FEEDBACK("Feedback"),
    SAVE("Save"),
    IMPORT("Import"),
    SHOW_MORE("Show_more"),
    COLLAPSE("Collapse"),
    EXPAND("Expand"),
    CLOSE("Close"),
    STAY("Stay"),
    CREATE("Create"),
    MORE_S("More_s"),
    IT_IS_CLEAR("It_is_clear"),
    FILES("Files"),
    ADD("Add"),
    FILE_NOT_LOADED("File_not_loaded"),
    BACK("Back"),
    EDIT("Edit"),
    NOTHING_WAS_FOUND("Nothing_was_found"),
    TRY_TO_CHANGE_QUERY("Try_to_change_query"),
    SOMETHING_WAS_WRONG_TRY_AGAIN("Something_was_wrong_try_again"),
    WRITE_TO_PARTICIPANTS("Write_to_participants"),
    COPY_LINK("Copy_link"),
    GO("Go"),
    LOADING("Loading"),
    Open("Open"),
    Move("Move"),
    LOAD("Load"),
    UPDATE("Update"),
    CONTINUE("Continue"),
    SEARCH("Search"),

    SINCE("Since"),
    UNTIL("Until"),

    // permissions
    PERMISSION_CAMERA_DESCRIPTION("Permission_camera_description"),
    PERMISSION_CAMERA_TITLE("Permission_camera_title"),
    PERMISSION_MICROPHONE_DESCRIPTION("Permission_microphone_description"),
    PERMISSION_MICROPHONE_TITLE("Permission_microphone_title"),

    ABOUT_APP("About_app"),
    YANDEX("Yandex"),
    VERSION_S_DATED("Version_s_dated"),
    USER_AGREEMENT("User_agreement"),
    RULES_OF_RECOMMENDATIONS("Rules_of_recommendations"),

    ME("Me"),

    WEEKEND("Weekend"),
    HOLIDAY("Holiday"),

    WEEKDAY("Weekday"),

    /**
     * The semicolon ends the entry list; members declared after it are shared by every constant.
     */
    NOTIFY_OFFLINE_MEETING_ROOMS("Notify_offline_meeting_rooms");

    /**
     * Every constant returns the same value here, so all keys belong to one group.
     */
    override fun getDisplayName(): String = "common"

    /**
     * Returns the text given in the constructor, for example CLEAR_CACHE gives "Clear_cache", not
     * the constant name.
     */
    override fun getKey(): String = keyText

    companion object Groups {
        /**
         * Returns the companion object itself, so callers can write LocalizedString.groups to
         * reach the lists.
         */
        val groups: Groups get() = this

        fun fullMonthKeys(): List<LocalizedString> = weekdayNames

        /**
         * Returns the twelve full month constants, in order from January.
         */
        fun standaloneMonthKeys(): List<LocalizedString> = monthNames

        /**
         * Returns the twelve abbreviated month constants, with the same positions as the full
         * names.
         */
        fun abbreviatedMonthKeys(): List<LocalizedString> = monthAbbrNames

        fun narrowMonthKeys(): List<LocalizedString> = weekdayAbbrNames

        /**
         * Starts with Monday, so index 0 is Monday and index 6 is Sunday.
         */
        val weekdayNames = listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)

        /**
         * Kept parallel to weekdayNames, so the same index gives the abbreviation of the same day.
         */
        val weekdayAbbrNames = listOf(
            MONDAY_ABBR,
            TUESDAY_ABBR,
            WEDNESDAY_ABBR,
            THURSDAY_ABBR,
            FRIDAY_ABBR,
            SATURDAY_ABBR,
            SUNDAY_ABBR
        )

        /**
         * Starts with January, so month number n is at index n-1; for example, March (3) is at
         * index 2.
         */
        val monthNames = listOf(
            JANUARY,
            FEBRUARY,
            MARCH,
            APRIL,
            MAY,
            JUNE,
            JULY,
            AUGUST,
            SEPTEMBER,
            OCTOBER,
            NOVEMBER,
            DECEMBER
        )

        /**
         * Kept parallel to monthNames, so index 2 gives MARCH_ABBR just as it gives MARCH there.
         */
        val monthAbbrNames = listOf(
            JANUARY_ABBR,
            FEBRUARY_ABBR,
            MARCH_ABBR,
            APRIL_ABBR,
            MAY_ABBR,
            JUNE_ABBR,
            JULY_ABBR,
            AUGUST_ABBR,
            SEPTEMBER_ABBR,
            OCTOBER_ABBR,
            NOVEMBER_ABBR,
            DECEMBER_ABBR
        )
    }
}
