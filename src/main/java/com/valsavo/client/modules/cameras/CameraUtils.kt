/*
 * Builds directory paths for saved camera media. The main paths are public Movies and Pictures
 * folders with a per-build folder name appended, and the deprecated ones are per-vendor folders
 * inside the app cache directory. Each getter rebuilds its string on every access and only
 * computes the path; nothing here creates directories.
 */
package com.valsavo.client.modules.cameras

import android.os.Environment
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import java.io.File

object CameraUtils {
    val videosPath: String
        get() {
            val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            return base.toString() + File.separator + WhiteLabelConfig.appMediaFolderNameForBuild
        }

    val screenShotPath: String
        get() {
            val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return base.toString() + File.separator + WhiteLabelConfig.appMediaFolderNameForBuild
        }

    /**
     * Yoosee videos nest under cache/Movies/yoosee while Yoosee screenshots go straight to
     * cache/yoosee, so the two never share a folder.
     */
    @Deprecated(message = "Only for Yoosee Video")
    val videosYooseePath: String
        get() = ValsavoApplication.context.cacheDir.path + File.separator + "Movies" + File.separator + "yoosee"

    @Suppress("DEPRECATION")
    @Deprecated(message = "Only for Yoosee Screenshot")
    val screenShotPathYoosee: String
        get() = ValsavoApplication.context.cacheDir.path + File.separator + "yoosee"

    /**
     * Fenrofen follows the same split: videos under cache/Movies/fenrofen, screenshots under
     * cache/fenrofen.
     */
    @Deprecated(message = "Only for Fenrofen Video")
    val fenrofenVideosPath: String
        get() = ValsavoApplication.context.cacheDir.path + File.separator + "Movies" + File.separator + "fenrofen"

    @Suppress("DEPRECATION")
    @Deprecated(message = "Only for Fenrofen Screenshot")
    val screenShotFenrofenPath: String
        get() = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen"

    @Suppress("DEPRECATION")
    @Deprecated(message = "Only for Gaodji Video")
    val videosGaodjiPath: String
        get() = ValsavoApplication.context.cacheDir.path + File.separator + "Movies" + File.separator + "gaodji"
}
