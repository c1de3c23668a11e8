/*
 * Enumerates notification filter categories, each paired with a fixed integer id.
 */
package com.valsavo.client.modules.notification

enum class NotificationFilterType(val id: Int) {
    GUARD(1),
    COMMON(2),
    ALARM(3),
    BROKEN(4),
    ACCESS(5);
}
