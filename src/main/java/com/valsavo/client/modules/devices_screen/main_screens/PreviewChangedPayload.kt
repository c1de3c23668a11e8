/*
 * Memberless marker object whose identity is its only distinguishing feature.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object PreviewChangedPayload
