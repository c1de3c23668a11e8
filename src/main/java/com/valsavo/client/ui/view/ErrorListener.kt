package com.valsavo.client.ui.view

/**
 * Told about an error a list's layout manager caught during a layout pass.
 */
interface ErrorListener {
    fun error(err: Throwable?)
}
