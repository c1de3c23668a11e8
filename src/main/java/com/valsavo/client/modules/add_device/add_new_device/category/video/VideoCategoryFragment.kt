/*
 * Offers the top-level video choices. getItems returns three DeviceTile entries, each pairing a
 * string and a drawable resource with a click lambda that navigates from this fragment to the
 * outdoor, indoor or intercom list. Every lambda passes a raw action id, no arguments and the
 * shared animatedNavOptions to navigate.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.video

import androidx.navigation.fragment.findNavController
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.strings.R
import com.valsavo.client.utils.animatedNavOptions

internal class VideoCategoryFragment : BaseCategoryFragment() {

    override suspend fun getItems(): List<Tile> = listOf(
        DeviceTile(
            R.string.add_device_category_camera_outdoor,
            com.valsavo.client.R.drawable.add_device_category_camera_outdoor
        ) {
            // findNavController is called inside the lambda, so the controller is looked up when
            // the tile is clicked, not when the list is built; null means no argument bundle.
            findNavController().navigate(
                com.valsavo.client.R.id.action_videoCategoryFragment_to_outdoorFragment,
                null,
                animatedNavOptions
            )
        },
        DeviceTile(
            R.string.add_device_category_camera_indoor,
            com.valsavo.client.R.drawable.add_device_category_camera_indoor
        ) {
            // Same pattern as the outdoor tile, using the indoor action id.
            findNavController().navigate(
                com.valsavo.client.R.id.action_videoCategoryFragment_to_indoorFragment,
                null,
                animatedNavOptions
            )
        },
        DeviceTile(
            R.string.add_camera_intercoms,
            com.valsavo.client.R.drawable.adding_fenrofen_intercom_3442
        ) {
            // Same pattern again, with the intercom action id.
            findNavController().navigate(
                com.valsavo.client.R.id.action_videoCategoryFragment_to_intercomCategoryFragment,
                null,
                animatedNavOptions
            )
        },
    )
}
