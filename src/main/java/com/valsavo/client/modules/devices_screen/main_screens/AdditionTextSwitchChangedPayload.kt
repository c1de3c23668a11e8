/*
 * Defines a singleton object with no fields or methods, only its single instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object AdditionTextSwitchChangedPayload
