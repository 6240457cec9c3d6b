/*
 * A service that is both started and bound, keeping a MenuHost of menu messengers. The start and
 * stop helpers send intents carrying a messenger, and onStartCommand adds it to or removes it from
 * the host. Messages that bound clients send to incoming are passed on to every registered
 * messenger. The service stops itself once no menu is registered.
 */
package com.yandex.passport.internal.ui.sloth.menu.host

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import androidx.core.content.IntentCompat

/**
 * Links the open user menus with the host application: a menu's communicator registers its
 * messenger here while the menu runs, and what the host sends to the service's own messenger
 * (bound with [onBind]) reaches every registered menu.
 */
internal class UserIdCommunicationService : Service() {

    /**
     * Set in onCreate, which runs before onBind and onStartCommand, so the handler and
     * onStartCommand always find it initialised.
     */
    private lateinit var host: MenuHost

    private val incoming by lazy {
        // The main-looper handler runs on the same thread as the service callbacks, so the host's
        // set is never touched concurrently.
        Messenger(Handler(Looper.getMainLooper()) { message ->
            host.send(message)
            // Returning true marks the message as handled.
            true
        })
    }

    override fun onCreate() {
        super.onCreate()
        host = MenuHostComponents.factory().create(this).component
    }

    override fun onBind(intent: Intent?): IBinder = incoming.binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val menu = intent?.let { IntentCompat.getParcelableExtra(it, KEY_MESSENGER, Messenger::class.java) }
        if (menu != null) {
            when (intent.action) {
                ACTION_START -> host.add(menu)
                ACTION_STOP -> host.remove(menu)
            }
        }
        // An intent without a messenger, or with an unknown action, still reaches this check.
        // stopSelf(startId) stops only if no later start request has arrived, and a bound service
        // keeps running while clients stay bound.
        if (host.isEmpty) stopSelf(startId)
        // If the process is killed, the service is not recreated until a new start request
        // arrives.
        return START_NOT_STICKY
    }

    companion object {
        private const val ACTION_START = "com.yandex.passport.usermenu.START"
        private const val ACTION_STOP = "com.yandex.passport.usermenu.STOP"
        private const val KEY_MESSENGER = "messenger"

        fun start(context: Context, messenger: Messenger) {
            context.startService(intent(context, ACTION_START, messenger))
        }

        fun stop(context: Context, messenger: Messenger) {
            context.startService(intent(context, ACTION_STOP, messenger))
        }

        private fun intent(context: Context, action: String, messenger: Messenger) =
            Intent(context, UserIdCommunicationService::class.java)
                .setAction(action)
                .putExtra(KEY_MESSENGER, messenger)
    }
}
