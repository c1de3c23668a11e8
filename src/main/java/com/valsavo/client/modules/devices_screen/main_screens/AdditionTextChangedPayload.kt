/*
 * A memberless singleton object, so its one instance is its only content.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object AdditionTextChangedPayload
