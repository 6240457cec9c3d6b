/*
 * Wraps a string task id with value-based equality and hashing, so two TaskId objects with the
 * same string match as map or set keys. toBundle packs the string into a Bundle under one fixed
 * key.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf

internal class TaskId(val value: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskId) return false
        if (this.value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "TaskId(value=$value)"
    }

    fun toBundle(): Bundle {
        return bundleOf(TASK_ID_VALUE_KEY to value)
    }

    companion object {
        private const val TASK_ID_VALUE_KEY = "task_id_value"
    }
}
