/*
 * Argument-style wrapper over File.saveVideoToStorage, which throws IOException the same way.
 */
package com.valsavo.client.utils

import android.net.Uri
import java.io.File

fun saveVideoToStorage(file: File, name: String): Uri = file.saveVideoToStorage(name)
