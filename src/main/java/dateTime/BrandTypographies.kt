package dateTime

/** How the time picker takes the time: on the clock dial or typed in fields. */
enum class BrandTypographies {
    Dial,
    Input,
}
