/*
 * Carries the two required navigation arguments for the title screen, a face id and an image path,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "faceId" and
 * "imagePath". The two from* factories throw IllegalArgumentException when either key is missing
 * or imagePath is null, so any instance they build holds both values.
 */
package com.valsavo.client.modules.iot.faces.ui.add.title

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 1)
data class AddTitleFragmentArgs(
  val faceId: Int,
  val imagePath: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("faceId", this.faceId)
    result.putString("imagePath", this.imagePath)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("faceId", this.faceId)
    result.set("imagePath", this.imagePath)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddTitleFragmentArgs {
      // The loader is set before any read so that the Bundle unparcels its contents with this
      // app's class loader.
      bundle.classLoader = AddTitleFragmentArgs::class.java.classLoader
      val __faceId : Int
      // getInt returns 0 for an absent key, so this containsKey check is the only thing that makes
      // faceId required.
      if (bundle.containsKey("faceId")) {
        __faceId = bundle.getInt("faceId")
      } else {
        throw IllegalArgumentException("Required argument \"faceId\" is missing and does not have an android:defaultValue")
      }
      val __imagePath : String?
      if (bundle.containsKey("imagePath")) {
        __imagePath = bundle.getString("imagePath")
        // A key can be present with a null string, which containsKey alone does not catch.
        if (__imagePath == null) {
          throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
      }
      return AddTitleFragmentArgs(__faceId, __imagePath)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddTitleFragmentArgs {
      val __faceId : Int?
      if (savedStateHandle.contains("faceId")) {
        // SavedStateHandle holds boxed values, so a key stored with null passes contains() and has
        // to be rejected here.
        __faceId = savedStateHandle["faceId"]
        if (__faceId == null) {
          throw IllegalArgumentException("Argument \"faceId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"faceId\" is missing and does not have an android:defaultValue")
      }
      val __imagePath : String?
      if (savedStateHandle.contains("imagePath")) {
        __imagePath = savedStateHandle["imagePath"]
        if (__imagePath == null) {
          throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
      }
      return AddTitleFragmentArgs(__faceId, __imagePath)
    }
  }
}
