/*
 * Keeps entries whose key starts with this prefix, so "rf868:dev:tab:status:1" passes.
 */
package com.valsavo.client.modules.devices.rf_868.service

internal object ParsePairedRfStatesFilter : (Map.Entry<String, String>) -> Boolean {

    override fun invoke(record: Map.Entry<String, String>): Boolean {
        return record.key.startsWith("rf868:dev:tab:status")
    }
}
