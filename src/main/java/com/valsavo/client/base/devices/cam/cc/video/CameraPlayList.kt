/*
 * Describes one playlist variant of a camera stream: its name, quality label and optional codec,
 * bitrate and size strings. It fills itself from JSON text or an object, and instances order by
 * quality rank.
 */
package com.valsavo.client.base.devices.cam.cc.video

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class CameraPlayList : Comparable<CameraPlayList> {
    var name: String = ""
    var quality: String = "low"
    var codec: String? = null
    var bitrate: String? = null
    var width: String? = null
    var height: String? = null

    constructor() {}
    constructor(name: String, quality: String, codec: String?, bitrate: String?, width: String?, height: String?) {
        this.name = name
        this.quality = quality
        this.codec = codec
        this.bitrate = bitrate
        this.width = width
        this.height = height
    }

    fun parseJSON(str: String?) {
        try {
            // Malformed text throws JSONException, which is logged; every field then keeps its
            // previous value.
            parseJSON(JSONObject(str))
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    override fun compareTo(another: CameraPlayList): Int {
        // Negative when this variant ranks lower, for example "low" against "high" gives 0 - 3 =
        // -3. "low" and unknown labels both rank 0, so they compare as equal.
        return getQualityRank() - another.getQualityRank()
    }

    // Higher quality sorts after lower quality; unknown values rank as lowest.
    private fun getQualityRank(): Int {
        when (quality) {
            "high" -> return 3
            "medium" -> return 2
            "low" -> return 0
        }
        return 0
    }

    fun parseJSON(json: JSONObject?) {
        // A null object leaves every field unchanged.
        if (json != null) {
            // optString returns an empty string for missing keys, so the nullable fields become ""
            // rather than null, and a missing quality ranks 0.
            name = json.optString("name")
            quality = json.optString("quality")
            codec = json.optString("codec")
            bitrate = json.optString("bitrate")
            width = json.optString("width")
            height = json.optString("height")
        }
    }

    companion object {
        const val LQ = "low"
        const val MQ = "medium"
        const val HQ = "high"
    }
}
