/*
 * A batch of notifications sharing one timestamp and caption; toString prints caption and size,
 * e.g. "Today 3".
 */
package com.valsavo.client.ui.main_screens.notifications

import com.valsavo.client.notifications.Notification

data class NotificationGroup (
    val list: List<Notification> = emptyList<Notification>().toMutableList(),

    // метка времени уведомлений
    var time: Long = 0,

    // заголовок группы
    var caption: String = ""
) {
    override fun toString(): String {
        return "$caption ${list.size}"
    }
}
