/*
 * Empty singleton carrying nothing beyond its own type and shared instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object StatusChangedPayload
