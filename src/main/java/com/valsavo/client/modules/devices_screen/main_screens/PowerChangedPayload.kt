/*
 * Stateless singleton; carries no values, and its one instance is shared everywhere.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object PowerChangedPayload
