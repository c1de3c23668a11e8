/*
 * Holds one mutable cloud string, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusCloud(
        var cloud: String)
