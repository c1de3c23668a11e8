/*
 * Memberless object marker; one instance, no data, equality reduces to identity.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object IconChangedPayload
