package com.valsavo.client.modules.devices.teplolux

import android.widget.EditText
import com.valsavo.client.utils.textChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import kotlin.time.Duration.Companion.milliseconds

object TxHelper {

    private const val PWD_MIN_LENGTH = 0

    fun createEmailVerifier(view: EditText): Flow<Boolean> {
        // Multi-line text is dropped and never emitted; blank text maps to false, other text
        // yields true; sample forwards only the latest text per 250 ms window.
        return view.textChanges()
            .filterNot { it == null }
            .filterNot { it == null || it.lines().size > 1 }
            .sample(250.milliseconds)
            .map { !it?.trim().isNullOrEmpty() }
            .flowOn(Dispatchers.Main)
    }

    fun createPswdVerifier(view: EditText): Flow<Boolean> {
        // Same rules as the email check.
        return view.textChanges()
            .filterNot { it == null }
            .filterNot { it == null || it.lines().size > 1 }
            .sample(250.milliseconds)
            .map { !it?.trim().isNullOrEmpty() }
            .flowOn(Dispatchers.Main)
    }


}
