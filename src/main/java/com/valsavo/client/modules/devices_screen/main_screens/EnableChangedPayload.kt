/*
 * Memberless singleton carrying no data; only its identity distinguishes it as
 * EnableChangedPayload.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object EnableChangedPayload
