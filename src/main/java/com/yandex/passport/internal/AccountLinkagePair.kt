package com.yandex.passport.internal

/**
 * A candidate for linking two accounts of one person: the account the check started from
 * ([target]), the other one ([source]), and the same two ordered as [primary] and [secondary].
 */
data class AccountLinkagePair(
    val target: ModernAccount,
    val source: ModernAccount,
    val primary: ModernAccount,
    val secondary: ModernAccount,
)
