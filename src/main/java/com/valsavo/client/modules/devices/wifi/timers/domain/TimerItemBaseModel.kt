/*
 * Marker interface that lets header rows and timer rows share one list type.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

interface TimerItemBaseModel
