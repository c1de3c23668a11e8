/*
 * Holds one mutable ready flag, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusReadyCloud(
        var ready: Boolean)
