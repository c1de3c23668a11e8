/*
 * Collects baresip settings as plain mutable fields, tied to an Android Context. Most fields start
 * as null; only outboundUse, localCall and logLevel have defaults (false, false and 0).
 */
package com.valsavo.android.voip.baresip

import android.content.Context

class BaresipConfig(internal val context: Context) {
    /**
     * Shared string values; the udp, tcp and tls ones match the transport names.
     */
    companion object {
        const val PROTOCOL_UDP = "udp"
        const val PROTOCOL_TCP = "tcp"
        const val PROTOCOL_TLS = "tls"
        const val PROTOCOL_H264 = "h264"
    }

    var audio_buffer: String? = null

    var audio_buffer_mode_is_adaptive: Boolean? = null

    var audio_level: Boolean? = null

    var jitter_buffer_type_is_adaptive: Boolean? = null

    var jitter_buffer_delay: String? = null

    var net_interface: String? = null

    var sip_listen: String? = null

    var outboundUse: Boolean = false

    var protocol: String? = null

    var logLevel: Int = 0

    var turnServer: String? = null

    var turnUser: String? = null

    /**
     * The port is a String, like the buffer and delay values, so no number check happens here.
     */
    var turnPort: String? = null

    var turnPassword: String? = null

    var hard_proxy: String? = null

    var localCall: Boolean = false
}
