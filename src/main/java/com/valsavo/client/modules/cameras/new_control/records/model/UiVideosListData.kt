/*
 * Carries a mutable list of UI video entries together with a selected position.
 */
package com.valsavo.client.modules.cameras.new_control.records.model

data class UiVideosListData(val videos: MutableList<UiVideoFile>, val selectedPosition: Int)
