/*
 * Converts accounts between the calendar types and the api.query types in both directions, field
 * by field. Each account mapper keeps the token and delegates the passport to a passport mapper,
 * which in turn delegates the env to an env mapper.
 */
package calendar

import api.query.AccountEnv
import api.query.CurrentAccount
import api.query.PassportAccount

/**
 * This when has no else branch, so every DateKind value must be matched here or it does not
 * compile.
 */
fun DateKind.toApiEnv(): AccountEnv = when (this) {
    DateKind.PROD -> AccountEnv.PROD
    DateKind.YANDEX_TEAM -> AccountEnv.YANDEX_TEAM
}

fun CurrentAccount.toCalendarAccount(): CalendarAccount =
    CalendarAccount(token, passport.toCalendarPassport())

fun AccountEnv.toCalendarEnv(): DateKind = when (this) {
    AccountEnv.PROD -> DateKind.PROD
    AccountEnv.YANDEX_TEAM -> DateKind.YANDEX_TEAM
}

/**
 * Arguments are positional, so their order must match the constructor's parameter order.
 */
fun PassportAccount.toCalendarPassport(): CalendarPassportAccount =
    CalendarPassportAccount(
        uid, env.toCalendarEnv(),
        firstName, lastName, displayName,
        avatarUrl, email,
        hasPlus, isCorp
    )

fun CalendarAccount.toApiAccount(): CurrentAccount =
    CurrentAccount(token, passport.toApiPassport())

fun CalendarPassportAccount.toApiPassport(): PassportAccount =
    PassportAccount(
        uid, env.toApiEnv(),
        firstName, lastName, displayName,
        avatarUrl, email,
        hasPlus, isCorp
    )
