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

    fun getId(): Int? = id
    fun setId(id: Int?) { this.id = id }

    fun getPropertyId(): Int? = propertyId
    fun setPropertyId(propertyId: Int?) { this.propertyId = propertyId }

    fun getCallNumber(): String? = callNumber
    fun setCallNumber(callNumber: String?) { this.callNumber = callNumber }

    fun getNotifiedAt(): String? = notifiedAt
    fun setNotifiedAt(notifiedAt: String?) { this.notifiedAt = notifiedAt }

    fun getFinishedAt(): String? = finishedAt
    fun setFinishedAt(finishedAt: String?) { this.finishedAt = finishedAt }

    fun getCreatedAt(): String? = createdAt
    fun setCreatedAt(createdAt: String?) { this.createdAt = createdAt }

    fun getUpdatedAt(): String? = updatedAt
    fun setUpdatedAt(updatedAt: String?) { this.updatedAt = updatedAt }
}
