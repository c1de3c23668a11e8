/*
 * Holds nothing; the object exists purely as a unique, shared identity value.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object IsLocalStateChangedPayload
