/*
 * Changes the title of a stored face: on the IO dispatcher it loads the face, sends the new title
 * to the server as a multipart field, then saves the updated copy in the repository.
 */
package com.valsavo.client.modules.iot.faces.ui.add.title

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.editFace
import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.MultipartUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class SaveTitleInteractor(
  private val faceRepository: FaceRepository
) {

  suspend fun saveTitle(id: Int, title: String) {
    withContext(dispatcherIO){
      val currentFace = faceRepository.getFace(id)
        ?: error("Face with id = $id not found")
      val newFace = currentFace.copy(title = title)
      val titleMultipart = MultipartUtils.createStringPart("face[title]" , newFace.title )

      IOTApi.editFace(id , titleMultipart , null )
      // The local copy is written only after editFace returns without throwing, so a failed
      // request leaves the stored face unchanged.
      faceRepository.putFace(newFace)
    }
  }
}
