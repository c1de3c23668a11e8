/*
 * Defines the error kinds a face entry can carry, as plain constants without any payload.
 */
package com.valsavo.client.modules.iot.faces.ui.all

enum class UiFaceError {
    SYNC_ERROR,
    LIMIT_ERROR
}
