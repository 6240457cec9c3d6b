package app.engine

/**
 * The account system an account belongs to.
 */
enum class Environment {
    PRODUCTION,
    TEAM,
}
