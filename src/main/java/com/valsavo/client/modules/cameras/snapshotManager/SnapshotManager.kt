/*
 * Forwards snapshot requests to the optional SnapshotManagerImpl and passes each response given to
 * snapshotNativeResponse to every registered listener in the order they were added. getSnapshot
 * returns false when no impl was given.
 */
package com.valsavo.client.modules.cameras.snapshotManager

import com.valsavo.client.modules.cameras.snapshotManager.interfaces.SnapshotManagerImpl
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import timber.log.Timber
import java.util.LinkedList

class SnapshotManager(private val impl: SnapshotManagerImpl?) {

	private val listeners = LinkedList<SnapshotResponseListener>()

	interface SnapshotResponseListener {
		fun snapshotResponse(response: GetCameraSnapshotResponse)
	}

	fun addListener(l: SnapshotResponseListener) {
		listeners.add(l)
	}

	fun getSnapshot(id: String?) : Boolean {
		Timber.tag("VideoActivity").w("getSnapshot $id")

		return if (impl != null) {
			impl.getSnapshot(id)
			true
		} else {
			false
		}
	}

	fun removeListener(l: SnapshotResponseListener): Boolean {
		return listeners.remove(l)
	}

	fun snapshotNativeResponse(response: GetCameraSnapshotResponse): Boolean {
		listeners.forEach {
			it.snapshotResponse(response)
		}
		// Returns true when no listener is registered, meaning the response reached nobody.
		return listeners.isEmpty()
	}
}
