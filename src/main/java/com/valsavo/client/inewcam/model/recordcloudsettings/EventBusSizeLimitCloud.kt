/*
 * Holds one mutable size limit as a Long, compared by value.
 */
package com.valsavo.client.inewcam.model.recordcloudsettings

data class EventBusSizeLimitCloud(
        var sizeLimit: Long)
