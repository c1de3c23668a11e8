/*
 * Network identifier strings, visible only within this module.
 */
package com.valsavo.android.iot.api.authorization.entity

internal const val networkApple = "apple"

internal const val networkGoogle = "google"
