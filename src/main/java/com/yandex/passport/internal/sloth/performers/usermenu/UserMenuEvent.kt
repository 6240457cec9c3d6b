package com.yandex.passport.internal.sloth.performers.usermenu

/**
 * Events published through UserMenuEventSender; FinishItem is what UserMenuCommandPerformer sends
 * for a chosen item.
 */
sealed interface UserMenuEvent {
    /**
     * Команда с коллбеком.
     *
     * @param command имя команды.
     * @param callback коллбек команды.
     */
    data class CommandItem(
        val command: String,
        val callback: (String) -> Unit
    ) : UserMenuEvent

    /**
     * Выбор итема.
     *
     * @param item имя итема/кнопки.
     * @param params параметры итема.
     */
    data class FinishItem(
        val item: String,
        val params: String?
    ) : UserMenuEvent
}
