/*
 * Gson-mapped call event whose JSON keys are fixed by @SerializedName. Every field is nullable,
 * and CallSession embeds it as columns.
 */
package com.valsavo.client.modules.iot.history.db.entity

import com.google.gson.annotations.SerializedName

class HistoryEvent {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("property_id")
    var propertyId: Int? = null

    @SerializedName("call_number")
    var callNumber: String? = null

    /**
     * Times are kept as the raw strings received and are not parsed here.
     */
    @SerializedName("notified_at")
    var notifiedAt: String? = null

    @SerializedName("finished_at")
    var finishedAt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
