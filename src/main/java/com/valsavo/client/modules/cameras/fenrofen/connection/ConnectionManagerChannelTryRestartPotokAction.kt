package com.valsavo.client.modules.cameras.fenrofen.connection

/**
 * Returns at once without suspending, whatever value is passed.
 */
internal suspend fun connectionManagerChannelTryRestartPotokAction(unit: Unit) {
    // The emitted value needs no handling.
}
