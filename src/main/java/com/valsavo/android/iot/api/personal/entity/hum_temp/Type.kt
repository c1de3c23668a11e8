/*
 * Requires each implementer, such as Temp, to expose one read-only string tag.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

interface Type {

    val type: String

}
