/*
 * Stateless singleton without members; its type alone is its entire content.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object GroupedStateChangedPayload
