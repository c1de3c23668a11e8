package com.valsavo.client.modules.iot.history.db.entity

import com.google.gson.annotations.SerializedName

class HistoryEvent {
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("property_id")
    private var propertyId: Int? = null

    @SerializedName("call_number")
    private var callNumber: String? = null

    @SerializedName("notified_at")
    private var notifiedAt: String? = null

    @SerializedName("finished_at")
    private var finishedAt: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null
}
