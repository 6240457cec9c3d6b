package account

/**
 * The account system an account belongs to.
 */
enum class Environment {
    PRODUCTION,
    TEAM_PRODUCTION,
    TESTING,
    TEAM_TESTING,
}
