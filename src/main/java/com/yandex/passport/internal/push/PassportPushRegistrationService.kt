/*
 * Carries push subscription work through an intent. The create functions write a kind plus its
 * uid, platform or token as string extras, and actionOf reads them back into a PushAction.
 * onHandleWork then runs that action to completion on the job's thread with runBlocking. The
 * updater is a process-wide field set from outside this class; work that arrives while it is null
 * returns without running.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.runBlocking

/**
 * Runs the push subscription work that [PushRegistrationDispatcher] enqueues when wake locks are
 * allowed: the intent carries the [PushRegistrationAction], which goes to the dispatcher's
 * [PushSubscriptionUpdater].
 */
internal class PassportPushRegistrationService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // An intent with an unknown kind, or without the uid or platform its kind needs, gives no
        // action and is ignored.
        val action = actionOf(intent) ?: return
        val updater = updater ?: return
        runBlocking { updater.execute(action) }
    }

    companion object {
        private const val KEY_KIND = "passport-push-action"
        private const val KEY_UID = "passport-push-uid"
        private const val KEY_PLATFORM = "passport-push-platform"
        private const val KEY_TOKEN = "passport-push-token"
        private const val KIND_UID = "uid"
        private const val KIND_UID_QUERY = "uid-query"
        private const val KIND_PLATFORM = "platform"

        /** The updater of the process's dispatcher; the work waits for one. */
        @Volatile
        var updater: PushSubscriptionUpdater? = null

        private fun intent(context: Context, kind: String) =
            Intent(context, PassportPushRegistrationService::class.java).putExtra(KEY_KIND, kind)

        /**
         * A null uid leaves the extra absent, which actionOf reads back as a UidAction with a null
         * uid.
         */
        fun createIntent(context: Context, uid: Uid?): Intent =
            intent(context, KIND_UID).putExtra(KEY_UID, uid?.toSerialized())

        fun createUidIntent(context: Context, uid: Uid): Intent =
            intent(context, KIND_UID_QUERY).putExtra(KEY_UID, uid.toSerialized())

        fun createPlatformIntent(context: Context, pushPlatform: PushPlatform, pushToken: String?): Intent =
            intent(context, KIND_PLATFORM).putExtra(KEY_PLATFORM, pushPlatform.name).putExtra(KEY_TOKEN, pushToken)

        /**
         * The uid is parsed before the kind is known, so every kind reads the same extra.
         */
        fun actionOf(intent: Intent): PushSubscriptionUpdater.PushAction? {
            val uid = intent.getStringExtra(KEY_UID)?.let { Uid.parse(it) }
            return when (intent.getStringExtra(KEY_KIND)) {
                KIND_UID -> PushSubscriptionUpdater.PushAction.UidAction(uid)
                // Unlike the uid kind, a uid query needs a uid and yields nothing without one.
                KIND_UID_QUERY -> uid?.let { PushSubscriptionUpdater.PushAction.UidQueryAction(it) }
                KIND_PLATFORM -> intent.getStringExtra(KEY_PLATFORM)?.let {
                    // The platform is stored by its enum name, and valueOf throws on a name
                    // matching no constant; the token may be null.
                    PushSubscriptionUpdater.PushAction.PushPlatformAction(PushPlatform.valueOf(it), intent.getStringExtra(KEY_TOKEN))
                }
                else -> null
            }
        }
    }
}
