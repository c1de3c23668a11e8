/*
 * Reads the check screen's only argument, the photo Uri, out of the fragment's Bundle. A missing
 * key and a null value each throw IllegalArgumentException, so the screen never gets args without
 * a Uri.
 */
package com.valsavo.client.modules.iot.faces.ui.add.photo

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckPhotoFragmentArgs(
  val imageUri: Uri
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckPhotoFragmentArgs {
      // The class loader is set before getParcelable, so the stored Parcelable is read back with
      // this class's loader.
      bundle.classLoader = CheckPhotoFragmentArgs::class.java.classLoader
      val __imageUri : Uri?
      if (bundle.containsKey("imageUri")) {
        __imageUri = bundle.getParcelable("imageUri")
        if (__imageUri == null) {
          throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
      }
      return CheckPhotoFragmentArgs(__imageUri)
    }
  }
}
