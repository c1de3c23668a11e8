/*
 * Declares three kinds of limitation, starting with WITHOUT_LIMITATIONS.
 */
package com.valsavo.client.ui.custom

enum class LimitationType {
    WITHOUT_LIMITATIONS,
    LIMITATION_LESS,
    LIMITATION_MORE
}
