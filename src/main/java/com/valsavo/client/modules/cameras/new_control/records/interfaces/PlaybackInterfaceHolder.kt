/*
 * Carries an OnStartPlaybackListener inside a Parcelable. @Parcelize writes only
 * primary-constructor properties, and there are none, so a restored holder has a null listener
 * until init is called again.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Хранит слушатель OnStartPlaybackListener;
 * сам слушатель не сериализуется
 * */
@Parcelize
class PlaybackInterfaceHolder(): Parcelable {
    var onStartPlaybackListener: OnStartPlaybackListener? = null
        private set
    fun init(listener: OnStartPlaybackListener) {
        this.onStartPlaybackListener = listener
    }
    fun deinit() {
        onStartPlaybackListener = null
    }

    override fun describeContents(): Int {
        return 0
    }
}
