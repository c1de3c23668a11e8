/*
 * Room table row for one relay within one house, keyed by relay id plus house id so the same relay
 * id can appear under several houses; user settings are embedded as extra columns.
 */
package com.valsavo.client.modules.iot.intercoms.db

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.valsavo.android.iot.api.intercoms.entity.Relay
import com.valsavo.android.iot.api.intercoms.entity.UserSettings

@Keep
@Entity(primaryKeys = ["id", "houseId"])
data class IntercomRelayModel(
    val id: Int,
    val houseId: String,
    val name: String,
    val liveSnapshotUrl: String?,
    val isFaceDetection: Boolean,
    val rtspUrl: String?,
    val geoUnitId: Int,
    val geoUnitShortName: String,
    val sipAccountProxy: String?,
    val sipAccountExUser: String?,
    @Embedded
    val userSettings: UserSettings?
) {

    /**
     * Builds a row from an API relay, and Room ignores this constructor. The custom name wins
     * unless null or empty, so customName "" with name "Gate" stores "Gate".
     */
    @Ignore
    constructor(relay: Relay, homeId: String) : this(
        id = relay.id,
        houseId = homeId,
        name = relay.userSettings.customName?.ifEmpty { relay.name } ?: relay.name,
        liveSnapshotUrl = relay.liveSnapshotUrl,
        isFaceDetection = relay.isFaceDetection,
        rtspUrl = relay.rtspUrl,
        geoUnitId = relay.geoUnitId,
        geoUnitShortName = relay.geoUnitShortName,
        sipAccountProxy = relay.sipAccountProxy,
        sipAccountExUser = relay.sipAccountExUser,
        userSettings = relay.userSettings,
    )
}
