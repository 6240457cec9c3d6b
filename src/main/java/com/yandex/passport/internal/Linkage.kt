package com.yandex.passport.internal

import com.yandex.passport.api.PassportLinkage
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.ConsentStatus
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the backend said about linking an account with its other accounts: the consent [state], the
 * backend's [uids] (or, for a state check, its reasons), the accounts it may be linked with
 * ([candidates]) and those it is linked with ([linked]). A completed linkage is not checked again.
 * An account keeps it serialized in its PASSPORT_LINKAGE stash cell.
 */
class Linkage private constructor(
    val state: ConsentStatus,
    val uids: MutableList<String>,
    private val candidates: MutableList<Uid>,
    private val linked: MutableList<Uid>,
    private var completed: Boolean,
) {

    /** A denial is final, as is a linkage marked completed. */
    val isCompleted: Boolean
        get() = completed || state == ConsentStatus.DENIED

    val isAllowed: Boolean
        get() = state == ConsentStatus.ALLOWED

    val isLinked: Boolean
        get() = state == ConsentStatus.LINKED

    fun markCompleted() {
        completed = true
    }

    fun updateUids(uids: List<String>) {
        this.uids.clear()
        this.uids.addAll(uids)
    }

    fun addCandidate(uid: Uid) {
        if (uid !in candidates) candidates.add(uid)
    }

    fun addLinked(uid: Uid) {
        if (uid !in linked) linked.add(uid)
    }

    /** Whether the account [uid] may still be linked: allowed by a check and not linked yet. */
    fun isCandidate(uid: Uid): Boolean = !isCompleted && uid in candidates && uid !in linked

    fun toPassportLinkage(): PassportLinkage = PassportLinkage(
        when (state) {
            ConsentStatus.LINKED -> PassportLinkage.State.LINKED
            ConsentStatus.ALLOWED -> PassportLinkage.State.ALLOWED
            else -> PassportLinkage.State.DENIED
        },
        uids.toList(),
    )

    fun serialize(): String = JSONObject()
        .put(KEY_STATE, state.name)
        .put(KEY_UIDS, JSONArray(uids))
        .put(KEY_CANDIDATES, JSONArray(candidates.map { it.toSerialized() }))
        .put(KEY_LINKED, JSONArray(linked.map { it.toSerialized() }))
        .put(KEY_COMPLETED, completed)
        .toString()

    override fun toString(): String =
        "Linkage(state=$state, uids=$uids, candidates=$candidates, linked=$linked, completed=$completed)"

    companion object {
        private const val KEY_STATE = "state"
        private const val KEY_UIDS = "uids"
        private const val KEY_CANDIDATES = "candidates"
        private const val KEY_LINKED = "linked"
        private const val KEY_COMPLETED = "completed"

        /** The result of a linkage check: the consent and the uids the backend gave. */
        @JvmStatic
        fun create(consent: ConsentStatus, uids: MutableList<String>): Linkage =
            Linkage(consent, uids, mutableListOf(), mutableListOf(), false)

        /** The state of a linkage with the backend's reasons for it. */
        @JvmStatic
        fun from(status: ConsentStatus, reasons: MutableList<String>): Linkage = create(status, reasons)

        /** The stored linkage; nothing stored (or a value that does not read) is a linkage not checked yet. */
        @JvmStatic
        fun deserialize(serialized: String?): Linkage {
            val json = serialized?.let { runCatching { JSONObject(it) }.getOrNull() }
                ?: return create(ConsentStatus.UNKNOWN, mutableListOf())
            fun strings(key: String): List<String> {
                val array = json.optJSONArray(key) ?: return emptyList()
                return (0 until array.length()).map { array.getString(it) }
            }
            return Linkage(
                ConsentStatus.entries.firstOrNull { it.name == json.optString(KEY_STATE) } ?: ConsentStatus.UNKNOWN,
                strings(KEY_UIDS).toMutableList(),
                strings(KEY_CANDIDATES).mapNotNull { Uid.parse(it) }.toMutableList(),
                strings(KEY_LINKED).mapNotNull { Uid.parse(it) }.toMutableList(),
                json.optBoolean(KEY_COMPLETED),
            )
        }
    }
}
