/*
 * Holds the text, date, optional author and own-message flag of a chat's last message, as a value
 * that only this module can construct. Equality and toString cover all four fields, and two null
 * authors count as equal.
 */
package com.yandex.messenger.websdk.api

import java.util.Date

class ChatLastMessage internal constructor(
    private val text: String,
    private val date: Date,
    private val author: String?,
    private val isOwn: Boolean
) {
    override fun toString(): String {
        return "ChatLastMessage(" +
                "text=$text, date=$date, author=$author, isOwn=$isOwn" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ChatLastMessage) {
            return false
        }

        if (text != other.text) {
            return false
        }
        if (date != other.date) {
            return false
        }
        if (author != other.author) {
            return false
        }
        if (isOwn != other.isOwn) {
            return false
        }

        return true
    }

    /**
     * Uses the multiply-by-31 scheme over the same fields equals compares. A null author adds 0,
     * and isOwn adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + date.hashCode()
        result = result * 31 + (author?.hashCode() ?: 0)
        result = result * 31 + (if (isOwn) 1 else 0)

        return result
    }
}
