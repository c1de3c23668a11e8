/*
 * Holds one doorbell call's notification details and an optional bitmap as a parcelable Call, with
 * custom equality and a hash that stays consistent with it.
 */
package com.valsavo.client.database.sip.data

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.common.base.Objects
import com.valsavo.android.voip.callmanager.Call
import kotlinx.parcelize.Parcelize

@Parcelize
data class FenrofenCall(
    val msgID: Int,
    val device_name: String,
    val room_name: String,
    var snapshot_url: String,
    val house_id_v5: String,
    val house_name: String,
    val type: FenrofenDoorbellCall,
    val natural_id: String,
    val event_id: String? = null,
    val voiceMailFlag: Boolean,
    val notified_at: String,
    var photo: Bitmap? = null
) : Call, Parcelable {

    // Photos are compared only by presence, not by content; notified_at is ignored.
    override fun equals(other: Any?): Boolean {
        return when {
            other !is FenrofenCall? -> false
            // A null other passes the nullable type check above but stops here, since null?.msgID
            // never equals an Int; after this line other is smart-cast to non-null.
            other?.msgID != msgID -> false
            device_name != other.device_name -> false
            room_name != other.room_name -> false
            snapshot_url != other.snapshot_url -> false
            house_id_v5 != other.house_id_v5 -> false
            house_name != other.house_name -> false
            type != other.type -> false
            natural_id != other.natural_id -> false
            event_id != other.event_id -> false
            voiceMailFlag != other.voiceMailFlag -> false
            photo != null && other.photo != null -> true
            photo == null && other.photo == null -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hashes only fields that equals also compares, so equal calls always hash alike; the var
        // fields snapshot_url and photo are left out, so changing them leaves the hash unchanged.
        return Objects.hashCode(
            msgID,
            device_name,
            room_name,
            house_id_v5,
            natural_id,
            voiceMailFlag
        )
    }
}
