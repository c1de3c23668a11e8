/*
 * Immutable group of intercom relays with a header name and an expanded flag.
 */
package com.valsavo.client.modules.widget.entity

import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel

data class IntercomModelsSection(
    val headerName: String,
    val intercoms: List<IntercomRelayModel>,
    val isExpanded: Boolean
)
