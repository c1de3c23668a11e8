/*
 * Builds the navigation action from the check screen to the title screen. It carries the saved
 * face's id and the local image path as Bundle arguments under the keys the title screen reads.
 */
package com.valsavo.client.modules.iot.faces.ui.add.photo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valsavo.client.R

class CheckPhotoFragmentDirections private constructor() {
  /**
   * Its bundle carries the keys AddTitleFragmentArgs reads (faceId, imagePath).
   */
  private data class ActionAddTitle(
    val faceId: Int,
    val imagePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.addTitleFragment

    /**
     * A new Bundle is built on every read, so a change to one result never reaches a later
     * navigation.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("faceId", this.faceId)
        result.putString("imagePath", this.imagePath)
        return result
      }
  }

  companion object {
    fun actionAddTitle(faceId: Int, imagePath: String): NavDirections = ActionAddTitle(faceId, imagePath)
  }
}
