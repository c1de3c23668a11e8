/*
 * Lists the video modes a Fenrofen camera screen can be in.
 */
package com.valsavo.client.modules.cameras.fenrofen.domain

enum class FenrofenVideoState {
    LIVE,
    PLAYBACK,
    NONE
}
