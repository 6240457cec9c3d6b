package com.yandex.passport.internal.ui.sloth.menu.host

import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * The open user menus the host application can reach: the messenger of each menu's communicator,
 * to which a message the host sends is passed on.
 */
internal class MenuHost {

    private val menus = LinkedHashSet<Messenger>()

    val isEmpty: Boolean
        get() = menus.isEmpty()

    fun add(menu: Messenger) {
        menus.add(menu)
    }

    fun remove(menu: Messenger) {
        menus.remove(menu)
    }

    /**
     * Passes a copy of [message] to every menu; a menu whose process is gone is dropped.
     */
    fun send(message: Message) {
        for (menu in menus.toList()) {
            try {
                menu.send(Message.obtain(message))
            } catch (e: RemoteException) {
                menus.remove(menu)
            }
        }
    }
}
