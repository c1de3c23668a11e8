/*
 * Sorts the device into a low, average or high performance tier and caches the result in a single
 * process-wide object. getDevicePerformanceClass first checks fixed hash lists of manufacturer and
 * device names, then, on API 31 and above, a SoC model list. Failing those, it falls back to
 * heuristics built from core count, the average per-core maximum frequency read from sysfs, total
 * RAM, the per-app memory class and the SDK level. Only the heuristic result is written to the
 * cache, which the performanceClass property also exposes for reading and overriding.
 */
package com.valsavo.client.utils.perf

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.math.ceil

object PerformanceClass {

    val PERFORMANCE_CLASS_LOW = 0
    val PERFORMANCE_CLASS_AVERAGE = 1
    val PERFORMANCE_CLASS_HIGH = 2

    /**
     * Setting this to anything other than -1 makes getDevicePerformanceClass return that value
     * without probing the device.
     */
    var performanceClass: Int
        get() = cachedPerformanceClass
        set(value) {
            cachedPerformanceClass = value
        }

    /**
     * -1 means no tier has been computed or set yet.
     */
    private var cachedPerformanceClass: Int = -1

    // Hash codes of upper-cased SoC model names treated as low-end
    private val socModelHashes = intArrayOf(
        -1775228513,
        802464304,
        802464333,
        802464302,
        2067362118,
        2067362060,
        2067362084,
        2067362241,
        2067362117,
        2067361998,
        -1853602818
    )

    // Hash codes of upper-cased "MANUFACTURER DEVICE" strings per class
    private val lowDeviceHashes = intArrayOf(
        1903542002,
        1904553494,
        1616144535,
        -713271737,
        -1394191140,
        -270252297,
        -270251367,
        -270252359
    )

    private val averageDeviceHashes = intArrayOf(
        812981419,
        -993913431
    )

    private val highDeviceHashes = intArrayOf(
        1908570923,
        -980514379,
        577463889,
        1764745014,
        1908524435,
        -215787089,
        -215458996,
        -1394179578,
        220599115,
        1737652784
    )

    /**
     * Returns the first run of '-' and digit characters parsed as an Int. It returns 0 for null,
     * for no such run, or when the run fails to parse. For example, "abc-12x" gives -12, while
     * "1-2" fails to parse and gives 0.
     */
    private fun parseLeadingInt(value: CharSequence?): Int {
        if (value == null) return 0
        var start = -1
        try {
            var index = 0
            while (index < value.length) {
                val c = value[index]
                // ':' is the character after '9', so this range covers '0' through '9'.
                val valid = c == '-' || '0' <= c && c < ':'
                if (valid && start < 0) {
                    start = index
                } else if (!valid && start >= 0) {
                    break
                }
                index++
            }
            if (start >= 0) {
                return value.subSequence(start, index).toString().toInt()
            }
        } catch (ignore: Exception) {
        }
        return 0
    }

    fun getDevicePerformanceClass(context: Context): Int {
        if (cachedPerformanceClass != -1) {
            return cachedPerformanceClass
        }
        val device = Build.DEVICE
        val manufacturer = Build.MANUFACTURER
        if (device != null && manufacturer != null) {
            // Upper-casing before hashing makes the match case-insensitive. A match returns right
            // away without filling the cache, so these lookups run again on each call.
            val hash =
                "$manufacturer $device".uppercase(Locale.getDefault()).hashCode()
            for (i in lowDeviceHashes.indices) {
                if (lowDeviceHashes[i] == hash) {
                    return PERFORMANCE_CLASS_LOW
                }
            }
            for (i in averageDeviceHashes.indices) {
                if (averageDeviceHashes[i] == hash) {
                    return PERFORMANCE_CLASS_AVERAGE
                }
            }
            for (i in highDeviceHashes.indices) {
                if (highDeviceHashes[i] == hash) {
                    return PERFORMANCE_CLASS_HIGH
                }
            }
        }
        
        // Build.SOC_MODEL exists only from API 31, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.SOC_MODEL != null) {
                val hash = Build.SOC_MODEL.uppercase(Locale.getDefault()).hashCode()
                for (i in socModelHashes.indices) {
                    if (socModelHashes[i] == hash) {
                        return PERFORMANCE_CLASS_LOW
                    }
                }
            }
        }
        
        val cpuCount: Int = Runtime.getRuntime().availableProcessors()
        var totalCpuFreq = 0
        var freqResolved = 0
        // Cores whose file is missing or unreadable are skipped, so freqResolved may be lower than
        // cpuCount.
        for (i in 0 until cpuCount) {
            try {
                val reader = RandomAccessFile(
                    String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        i
                    ), "r"
                )
                val line = reader.readLine()
                if (line != null) {
                    // The sysfs value is in kHz, so dividing by 1000 gives MHz.
                    totalCpuFreq += parseLeadingInt(line) / 1000
                    freqResolved++
                }
                reader.close()
            } catch (ignore: Throwable) {
            }
        }
        // This is the mean MHz across resolved cores, rounded up. For example, 1000, 1000 and 1001
        // give 1001. It is -1 when no core could be read.
        val maxCpuFreq = if (freqResolved == 0) -1 else ceil((totalCpuFreq / freqResolved.toFloat()).toDouble())
            .toInt()
        // -1 marks total RAM as unknown. The low-tier test only uses RAM when it is known.
        var ram: Long = -1
        try {
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager =
                context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            ram = memoryInfo.totalMem
        } catch (ignore: Exception) {
        }
        val androidVersion: Int = Build.VERSION.SDK_INT
        val activityManager =
            context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is the per-app heap limit in megabytes.
        val memoryClass = activityManager.memoryClass
        // Any one clause makes the device low tier. These are: two or fewer cores; memoryClass of
        // 100 or less; four or fewer cores with a known frequency of at most 1250; the two
        // older-SDK frequency limits; or known RAM below 2147483648 bytes (2 GiB). An unknown
        // frequency of -1 passes the 1600 and 1300 limits.
        val result =
            if (cpuCount <= 2 || memoryClass <= 100 || cpuCount <= 4 && maxCpuFreq != -1 && maxCpuFreq <= 1250 || cpuCount <= 4 && maxCpuFreq <= 1600 && memoryClass <= 128 && androidVersion <= 21 || cpuCount <= 4 && maxCpuFreq <= 1300 && memoryClass <= 128 && androidVersion <= 24 || ram != -1L && ram < 2147483648L) {
                PERFORMANCE_CLASS_LOW
            } else if (cpuCount >= 8 && memoryClass > 160 && (maxCpuFreq == -1 || maxCpuFreq > 2055) && (maxCpuFreq != -1 || cpuCount != 8 || androidVersion > 23)) {
                PERFORMANCE_CLASS_HIGH
            } else {
                PERFORMANCE_CLASS_AVERAGE
            }
        // The cache is filled only on this heuristic path.
        cachedPerformanceClass = result
        return result
    }
}
