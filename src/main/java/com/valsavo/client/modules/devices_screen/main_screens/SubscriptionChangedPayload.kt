/*
 * Stateless object without fields; equality against it is reference equality.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object SubscriptionChangedPayload
