/*
 * Runs the add-face photo check: a coroutine prepares the picked image, publishes the prepared
 * file, then checks and saves it. Progress, success or a mapped error is exposed through the state
 * flow, and the resulting face is kept in the face property.
 */
package com.valsavo.client.modules.iot.faces.ui.add.photo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.iot.faces.core.Face
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckPhotoViewModel(
	private val preparePhotoInteractor: PreparePhotoInteractor,
	private val checkPhotoInteractor: CheckPhotoInteractor,
) : ViewModel() {

	private val _photo = MutableStateFlow<File?>(null)
	val photo: Flow<File?> = _photo
	private val _state = MutableStateFlow<State>(State.Progress)
	val state: Flow<State> = _state

	var face: Face? = null
		private set

	/**
	 * Sets Progress first so each new call clears the previous result. The photo flow is set
	 * before the check, so the preview appears even if the check then fails.
	 */
	fun checkPhoto(uri: Uri, titleDefault: String): Job = viewModelScope.launch {
		_state.value = State.Progress
		runCatching {
			val file = preparePhotoInteractor.proceedImage(uri)
			_photo.value = file
			checkPhotoInteractor.checkPhotoAndSave(file, titleDefault)
		}.onSuccess {
			face = it
			_state.value = State.Success
		}.onFailure { t ->
			val errorString = t.message ?: ""
			// Picks the error by substring of the exception message, and the first match wins. A
			// null message becomes an empty string, so it falls through to NoFace, as does any
			// unmatched text.
			val type = with(errorString) {
				when {
					contains("не может быть пустым") -> FaceError.Blured
					contains("Antispoofing") -> FaceError.Blured
					contains("Uploaded image is very close to some image") -> FaceError.AlreadyExist
					contains("no detections found") -> FaceError.NoFace
					contains("more than one detection") -> FaceError.MultipleFace
					contains("face is blurred") -> FaceError.Blured
					contains("detection confidence is less than required") -> FaceError.NoFace
					contains("detection is too small") -> FaceError.NoFace
					else -> FaceError.NoFace
				}
			}
			_state.value = State.Error(type)
			t.also { Timber.w(it) }
		}
	}

	sealed class State {
		object Progress : State()
		object Success : State()
		class Error(var type: FaceError) : State()
	}

	sealed class FaceError {
		object NoFace : FaceError()
		object MultipleFace : FaceError()
		object Blured : FaceError()
		object AlreadyExist : FaceError()
	}
}
