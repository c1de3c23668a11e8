/*
 * Holds one mutable URL string, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusVerificationUriCloud(
        var url: String)
