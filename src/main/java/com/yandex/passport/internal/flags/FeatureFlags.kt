package com.yandex.passport.internal.flags

/** The flags of the account chooser's look, with the value each has when nothing sets it. */
object FeatureFlags {

    /** Neighbouring accounts of one master account are shown as one group. */
    @JvmField
    val accountGrouping = BooleanFlag("account_grouping", false)
}
