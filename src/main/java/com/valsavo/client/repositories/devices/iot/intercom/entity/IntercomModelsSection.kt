/*
 * Holds one headed group of intercom entities that starts expanded; callers may reassign any of
 * its fields.
 */
package com.valsavo.client.repositories.devices.iot.intercom.entity

import com.valsavo.client.base.devices.iot.IOTIntercomEntity

data class IntercomModelsSection(
    var headerName: String,
    var intercoms: List<IOTIntercomEntity> = emptyList(),
    var isExpanded: Boolean = true,
)
