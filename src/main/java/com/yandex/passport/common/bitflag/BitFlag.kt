package com.yandex.passport.common.bitflag

/**Interface for bit flags**/
interface BitFlag {
    /**
     * Each flag maps to the int its value bits are taken from.
     */
    val value: Int
}

/** An enum whose constants each stand for a [BitFlag]. */
interface BitFlagEnum {
    fun asBitFlag(): BitFlag
}
