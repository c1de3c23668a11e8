/*
 * Holds one mutable user code string, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusUserCodeCloud(
        var data: String)
