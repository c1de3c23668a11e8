/*
 * Finds the device's IPv4 address by running ip through a shell for eth0 and then for wlan0. Each
 * output is checked against a dotted-quad pattern, and eth0 wins when both are valid. A command
 * failure becomes an empty string, which fails the check, so getLocalIp returns null when neither
 * interface gives exactly one valid address. Both shell commands run on every call and on every
 * read of localIp.
 */
package com.valsavo.client.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.readText
import timber.log.Timber

object RCPExec {
    private fun isValidIp(ip: String): Boolean {
        val pattern = "^(([0-1]?[0-9]{1,2}\\.)|(2[0-4][0-9]\\.)|(25[0-5]\\.)){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$"
        return pattern.toRegex().matches(ip)
    }

    /**
     * Reads only stdout, until the process closes it. stderr is ignored, so an error from ip gives
     * empty output.
     */
    private fun execCommand(command: Array<String>) = try {
        val p = Runtime.getRuntime().exec(command)
        val reader = BufferedReader(InputStreamReader(p.inputStream))
        val output = reader.readText()
        Timber.d("output: $output")
        reader.close()
        // Removes only one trailing newline. With several addresses, the inner newlines stay and
        // the IP check fails.
        output.removeSuffix("\n")
        } catch (e: IOException) {
        // Wrapped as RuntimeException so that runCatching in getLocalIp turns the failure into an
        // empty string.
        throw RuntimeException(e)
    } catch (e: InterruptedException) {
        throw RuntimeException(e)
    }


    // The property form the main screens read; the settings screen calls getLocalIp().
    val localIp: String?
        @JvmName("localIp") get() = getLocalIp()

    fun getLocalIp(): String? {
        // With -o, each address is one line. Field 7 is the address with its prefix length, and
        // the second cut removes the /prefix.
        val wlanIp = runCatching {
            execCommand(
                arrayOf(
                    "sh",
                    "-c",
                    "ip -o -4 addr show dev wlan0 | cut -d' ' -f7 | cut -d'/' -f1"
                )
                )
        }.getOrDefault("")

        val ethIp = runCatching {
            execCommand(
                arrayOf(
                    "sh",
                    "-c",
                    "ip -o -4 addr show dev eth0 | cut -d' ' -f7 | cut -d'/' -f1"
                )
            )
        }.getOrDefault("")

        // Wired eth0 is preferred over Wi-Fi.
        return when {
            isValidIp(ethIp) -> ethIp
            isValidIp(wlanIp) -> wlanIp
            else -> null
        }
    }
}
