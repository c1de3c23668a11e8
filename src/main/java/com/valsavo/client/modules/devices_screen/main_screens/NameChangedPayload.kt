/*
 * Memberless singleton whose only information is being NameChangedPayload itself.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object NameChangedPayload
