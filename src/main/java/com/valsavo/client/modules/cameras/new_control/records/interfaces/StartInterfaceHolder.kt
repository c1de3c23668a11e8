/*
 * Keeps lastMillisec together with an OnStartedPlaybackListener. Because lastMillisec is the only
 * constructor property, it is the only value that is parcelled or used by equals, hashCode and
 * copy, so copies and restored holders have no listener until init runs.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Хранит время lastMillisec и слушатель OnStartedPlaybackListener;
 * сериализуется только lastMillisec
 * */
@Parcelize
data class StartInterfaceHolder(var lastMillisec: Long = 0): Parcelable {
    var onStartedPlaybackListener: OnStartedPlaybackListener? = null
        private set
    fun init(listener: OnStartedPlaybackListener) {
        this.onStartedPlaybackListener = listener
    }

    fun deinit() {
        onStartedPlaybackListener = null
    }

    override fun describeContents(): Int {
        return 0
    }
}
