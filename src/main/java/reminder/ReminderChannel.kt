package reminder

/** How a reminder reaches the user, as the server names the channels. */
enum class ReminderChannel {
    EMail,
    Mobile,
    Display,
    Yamb,
    Webpush,
    YTeam,
}
