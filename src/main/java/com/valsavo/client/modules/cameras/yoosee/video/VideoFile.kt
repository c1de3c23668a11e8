/*
 * Builds VideoFile records from four sources: a recorder path string, a local phone File, a start
 * timestamp with timeline info, and a FileInfo, each tagged with its own Type. Each factory tries
 * one or more date formats on slices of the name, keeping the first that parses. When none parses,
 * the raw name becomes the time label and the date is empty. Duration comes from a "(NNS" fragment
 * in the name, from the media file's metadata, or is fixed. convertToReal maps a stored path onto
 * a /mnt record path, and equality rests only on fullname.
 */
package com.valsavo.client.modules.cameras.yoosee.video

import android.media.MediaMetadataRetriever
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import valsavo.tag.homebuilder.FileInfo
import timber.log.Timber

data class VideoFile (
    var date: Date? = null,
    var fileNameTime: String = "",
    var fileNameDate: String = "",
    var duration: String = "",
    var fullname: String = "",
    var name: String = "",
    var timeLineInfo: String = "",
    var type:Type
) {

    enum class Type {TSU, SD, PHONE}
    companion object {
        val dateFormatFile = SimpleDateFormat("HH.mm.ss dd.MM.yyyy", Locale.US)
        private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH.mm.ss", Locale.US)
        private val dateFormatAlt = SimpleDateFormat("dd.MM.yyyy HH-mm-ss", Locale.US)
        /**
         * The kk pattern reads hours as 1 to 24, unlike the HH patterns above.
         */
        private val fileNameFormat = SimpleDateFormat("yyyy-MM-dd_kk:mm:ss", Locale.US)
        private val timeOnlyFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        /**
         * Uses the device locale, so month abbreviations follow the device language, while the
         * other formats use Locale.US.
         */
        private val dateOnlyFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        private fun parseIsoDate(str: String): Date? {
            try {
                // Finds a yyyy-MM-dd'T'HH.mm.ss token anywhere in the string, with an optional
                // fraction. DateFormat.parse ignores trailing text, so a matched fraction is
                // dropped when parsing.
                val pattern = Pattern.compile("(-?(?:[1-9][0-9]*)?[0-9]{4})-(1[0-2]|0[1-9])-(3[0-1]|0[1-9]|[1-2][0-9])T(2[0-3]|[0-1][0-9])\\.([0-5][0-9])\\.([0-5][0-9])(\\.[0-9]+)?")
                val matcher = pattern.matcher(str)
                if (matcher.find()) 
                    return matcher.group(0)?.let { dateTimeFormat.parse(it) }
            } catch (e: Exception) {
                Timber.tag("[Yoosee]").w(e)
            }

            return null
        }

        /**
         * Splits on underscores, dropping trailing empty pieces, and needs at least three pieces.
         * Because the regex uses find, the third piece may still carry an extension such as
         * ".mp4".
         */
        private fun parseDateFromName(name: String): Date? {
            val parts = name.split("_".toRegex()).dropLastWhile { 
                it.isEmpty() }.toTypedArray()
                if (parts.size < 3)
                    return null
            return parseIsoDate(parts[2])
        }

        fun create(name: String): VideoFile {
            val dateFile = runCatching {
                // With no slash, lastIndexOf gives -1, so the whole string is parsed. Trailing
                // text after the date is ignored.
                fileNameFormat.parse(name.substring(name.lastIndexOf("/") + 1))
            }.getOrNull()
            var time: String
            var date: String

            var ok = false
            if (dateFile != null) { 
                time = timeOnlyFormat.format(dateFile)
                date = dateOnlyFormat.format(dateFile)
                ok=true
            } else { 
                time = name
                date = ""
            }
            if (!ok) {
                time = name
                date = ""
            }
            val duration = runCatching {
                // Reads the number between the last "(" and the last "S". For example, "(125S)"
                // gives 125 seconds, shown as "02:05". A missing marker makes substring or toInt
                // throw, which yields "00:00".
                val seconds = name.substring(name.lastIndexOf("(") + 1, name.lastIndexOf("S")).toInt()
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }.getOrDefault("00:00") 
            val type = Type.SD
            
            return VideoFile(dateFile, time, date, duration, name, name,"",type)
        }

        fun create(file: File): VideoFile {
            val fullname = file.absolutePath
            val name = file.absolutePath
            val dateFile = runCatching {
                // Tries the text after the last underscore first. It then tries the 19 characters
                // just before a four-character extension, which is the length of "HH.mm.ss
                // dd.MM.yyyy", first in that format and then in the dash-separated one.
                dateFormatFile.parse(fullname.substring(fullname.lastIndexOf("_") + 1))
            }.getOrNull() ?: runCatching {
                dateFormatFile.parse(name.substring(name.length - 23, name.length - 4))
            }.getOrNull() ?: runCatching {
                
                dateFormatAlt.parse(name.substring(name.length - 23,name.length - 4))
                }.getOrNull()
            var time: String
            var date: String
            var ok = false
            if (dateFile != null) { 
                time = timeOnlyFormat.format(dateFile)
                date = dateOnlyFormat.format(dateFile)
                ok=true
            } else { 
                time = fullname
                date = ""
            }
            if (!ok) {
                time = fullname
                date = ""
            }

            val duration = runCatching {
                // release runs in finally even when setDataSource throws. A null duration makes !!
                // throw inside runCatching, which falls back to "00:00".
                val mmr = MediaMetadataRetriever()
                val durationStr = try {
                    mmr.setDataSource(fullname)
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                } finally {
                    mmr.release()
                }
                val millis = durationStr!!.toLong()
                // Whole seconds only: 95000 ms gives 95 s, shown as "01:35".
                val seconds = (millis / 1000).toInt()
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }.getOrDefault("00:00")

            val type = Type.PHONE

            return VideoFile(dateFile, time, date, duration, name, fullname,"",type) 
        }

        fun create(start: Long, timeLineInfo: String): VideoFile {
            val dateFile = Date(start)
            // Minutes 60 and seconds 0 give "60:00".
            val duration = String.format(Locale.US, "%02d:%02d", 60, 0)

            val type = Type.SD
            // name and fullname are empty, so all records built here are equal to each other under
            // equals, and convertToReal finds no match.
            return VideoFile(dateFile, timeOnlyFormat.format(dateFile), dateOnlyFormat.format(dateFile), duration,  "", "", timeLineInfo,type)
        }

        fun create(info: FileInfo): VideoFile {

            // Throws NullPointerException when FileInfo has no file_name.
            val file_name = info.file_name!!
            // Five attempts in order, and the first non-null date wins. The third parses the text
            // between the last underscore and the four-character extension.
            val dateFile = parseDateFromName(file_name)
                ?: runCatching { fileNameFormat.parse(file_name.substring(file_name.lastIndexOf("/") + 1))}.getOrNull()
                ?: runCatching {
                        val dateStr = file_name.substring(file_name.lastIndexOf('_') + 1, file_name.length - 4)
                        dateTimeFormat.parse(dateStr)
                }.getOrNull()  
                ?: runCatching {
                    dateTimeFormat.parse(file_name.substring(file_name.length - 23, file_name.length - 4))
                }.getOrNull() 
                ?: runCatching {
                    dateFormatAlt.parse(file_name.substring(file_name.length - 23, file_name.length - 4))
                }.getOrNull()  
            var time: String
            var date: String
            var ok = false

            if (dateFile != null) { 
                time = timeOnlyFormat.format(dateFile)
                date = dateOnlyFormat.format(dateFile)
                ok=true
            } else { 
                time = file_name
                date = ""
            }
            if (!ok) {
                time = file_name
                date = ""
            }
            // Same "(NNS" rule as the path-string factory, but a failure leaves an empty duration
            // instead of "00:00".
            val duration = runCatching {
                val seconds = file_name.substring(file_name.lastIndexOf("(") + 1, file_name.lastIndexOf("S")).toInt()
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }.getOrDefault("")
            
            val type = Type.TSU
            
            return VideoFile(dateFile, time, date, duration, file_name, file_name, "",type)
        }



        /**
         * The lazy groups capture the text before the first slash, then up to the next underscore,
         * then up to the next space.
         */
        private var pathPattern = Pattern.compile("(.*?)/(.*?)_(.*?) ")
    }

    /**
     * For example, "a/b_12:30:45 x" gives "/mnt/a/npc/record/b/12.30.45". A null path is matched
     * as "", which returns null.
     */
    fun convertToReal(path: String? = fullname): String? {
        val matcher = pathPattern.matcher(path?:"")
        return if (matcher.find()) {
            matcher.group(3)?.replace(":", ".")?.let {
                String.format(
                    Locale.US,
                    "/mnt/%s/npc/record/%s/%s",
                    matcher.group(1),
                    matcher.group(2),
                    it
                )
            }
        } else null
    }

    /**
     * equals and hashCode both use only fullname, so the two stay consistent for hashed
     * collections.
     */
    override fun equals(other: Any?): Boolean {
        return other is VideoFile && this.fullname == other.fullname
    }

    override fun hashCode(): Int {
        return fullname.hashCode()
    }

}
