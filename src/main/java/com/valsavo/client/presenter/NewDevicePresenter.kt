package com.valsavo.client.presenter

import com.valsavo.client.model.entity.SmartDevice

/**
 * Empty lists are skipped, so the map holds only non-empty groups, in insertion order.
 */
private fun <K, V : List<SmartDevice>> LinkedHashMap<K, V>.putIfNotEmpty(key: K, value: V) {
    if (value.isNotEmpty())
        this.put(key, value)
}
