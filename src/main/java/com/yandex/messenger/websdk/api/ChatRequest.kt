/*
 * Models the three ways to address a chat, by chat id, invite hash or bot id, as a closed set of
 * variants that each hold one string. Each variant writes that string to JSON and to a string map
 * under the same key, with the bot id sent as guid. Each variant also saves the string into an
 * Android Bundle under its own simple class name. The internal fromState reads those bundle keys
 * back to rebuild the variant, so the two sides must agree on key names.
 */
package com.yandex.messenger.websdk.api

import android.os.Bundle
import org.json.JSONObject

/**
 * A chat request.
 * The chat can be accessed by a chat, invite hash, or bot Id.
 */
sealed class ChatRequest {
    /**
     * A chat request by the chat Id.
     */
    class ChatIdRequest(
        /**
         * The chat Id.
         */
        val chatId: String,
    ) : ChatRequest() {

        override fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("chatId", chatId)

            return json
        }

        override fun saveState(state: Bundle) {
            // The key is the runtime class's simple name, which is the key fromState looks up.
            // Renaming a variant class changes this key, and bundles saved earlier then no longer
            // restore to it.
            state.putString(this::class.java.simpleName, chatId)
        }

        override fun toParams(): Map<String, String> {
            return mapOf("chatId" to chatId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ChatIdRequest) {
                return false
            }

            if (chatId != other.chatId) {
                return false
            }

            return true
        }

        /**
         * Uses only the chat id's hash, which matches equals: equals compares just chatId and
         * requires the same variant type.
         */
        override fun hashCode(): Int {
            var result = chatId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Chat(chatId=$chatId)"
        }
    }

    /**
     * A chat request by the invite hash.
     */
    class InviteHashRequest(
        /**
         * The invite hash.
         */
        private val inviteHash: String,
    ) : ChatRequest() {

        override fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("inviteHash", inviteHash)

            return json
        }

        override fun saveState(state: Bundle) {
            state.putString(this::class.java.simpleName, inviteHash)
        }

        override fun toParams(): Map<String, String> {
            return mapOf("inviteHash" to inviteHash)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is InviteHashRequest) {
                return false
            }

            if (inviteHash != other.inviteHash) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = inviteHash.hashCode()
            return result
        }

        override fun toString(): String {
            return "Invite(inviteHash=$inviteHash)"
        }
    }

    /**
     * A private chat request with a bot by the bot Id.
     */
    class BotChatRequest(
        /**
         * The bot Id.
         */
        val botId: String,
    ) : ChatRequest() {

        override fun toJson(): JSONObject {
            val json = JSONObject()
            // The bot id goes out under the guid key both here and in toParams.
            json.put("guid", botId)

            return json
        }

        override fun saveState(state: Bundle) {
            state.putString(this::class.java.simpleName, botId)
        }

        override fun toParams(): Map<String, String> {
            return mapOf("guid" to botId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is BotChatRequest) {
                return false
            }

            if (botId != other.botId) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = botId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PrivateChatWithBot(botId=$botId)"
        }
    }

    internal companion object {
        /**
         * Restore a chat request from the state bundle.
         */
        fun fromState(state: Bundle): ChatRequest? {
            // Keys are checked in a fixed order: invite hash, then chat id, then bot id. A bundle
            // holding several keys restores the first one found, so a bundle with both
            // ChatIdRequest and BotChatRequest keys yields a ChatIdRequest. A bundle with none of
            // the keys returns null.
            val inviteHash = state.getString(InviteHashRequest::class.java.simpleName)
            if (null != inviteHash) {
                return InviteHashRequest(inviteHash)
            }
            val chatId = state.getString(ChatIdRequest::class.java.simpleName)
            if (null != chatId) {
                return ChatIdRequest(chatId)
            }
            val botId = state.getString(BotChatRequest::class.java.simpleName)
            if (null != botId) {
                return BotChatRequest(botId)
            }
            return null
        }
    }

    /**
     * Save a chat request to the state bundle.
     */
    abstract fun saveState(state: Bundle)

    /**
     * Returns the request as a one-entry map that uses the same key as toJson.
     */
    abstract fun toParams(): Map<String, String>

    /**
     * Builds a new JSON object holding only this variant's field, such as an inviteHash entry for
     * an invite request.
     */
    abstract fun toJson(): JSONObject
}
