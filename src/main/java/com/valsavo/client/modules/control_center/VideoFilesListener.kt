/*
 * Callback that receives the response listing a controller's video files.
 */
package com.valsavo.client.modules.control_center

import valsavo.tag.homebuilder.ListVideoFilesResponse

interface VideoFilesListener {
    fun onVideoList(response: ListVideoFilesResponse)
}
