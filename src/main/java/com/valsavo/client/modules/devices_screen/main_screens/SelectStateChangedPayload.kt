/*
 * Single shared instance with no data, comparable only by reference or type.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object SelectStateChangedPayload
