/*
 * Holds no state; every reference to FavoriteStateChangedPayload points at the same instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object FavoriteStateChangedPayload
