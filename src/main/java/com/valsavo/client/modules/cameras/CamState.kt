package com.valsavo.client.modules.cameras

/**
 * Connection states of a camera; the declaration order fixes the ordinals, so reordering changes
 * any use that relies on them.
 */
enum class CamState {
    /* Неизвестное состояние */
    STATE_UNKNOWN,

    /* Идет подключение к камере */
    STATE_CONNECTING,

    /* Камера недоступна */
    STATE_UNAVAILABLE,

    /* Неправильный пароль */
    STATE_WRONG_PASSWORD,

    /* Камера подключена */
    STATE_CONNECTED
}
