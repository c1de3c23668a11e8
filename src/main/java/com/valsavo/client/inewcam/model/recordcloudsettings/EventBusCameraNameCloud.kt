/*
 * Holds one mutable camera name string, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusCameraNameCloud(
        var cameraName: String)
