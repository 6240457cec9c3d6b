package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashCell

/**
 * An argument to get a cell by its name
 */
internal class CellValueMethod(cellValue: String) : Argument(CellKey, cellValue) {

    /**
     * Looked up on every access; throws IllegalStateException when no StashCell matches the name.
     */
    val cell: StashCell
        get() = StashCell.find(value as String) ?: error("no such cell $value")
}
