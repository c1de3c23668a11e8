/*
 * Builds the option list for the video player: a fixed set of flags, then any extra options, then
 * one verbosity flag chosen from the verbose field.
 */
package com.valsavo.client.modules.rtsp.videoplayer

class VlcOptions {
    /**
     * Activate or deactivate verbose mode
     *
     * `@default:` false
     */
    private var verbose: Boolean = false

    /**
     * Provide additional custom options
     */
    private var extraOptions: List<String>? = null

    /**
     * Each call builds a new list, so a caller can change the result without affecting later
     * calls.
     */
    fun get(): ArrayList<String> = arrayListOf<String>().apply {
        add("--no-drop-late-frames")
        add("--no-skip-frames")
        add("--rtsp-tcp")
        add("--vout=android-display")
        add("--sout-mux-caching=10000")
        add(":clock-jitter=1000")
        add("--network-caching=10000")
        add("--live-caching=10000")
        add("--sout-rtp-caching=10000")
        add("--avcodec-skip-frame=1")
        add("--avcodec-skip-idct=1")
        add("--rtsp-timeout=6000")
        add("--rtp-timeout=6000")
        add("--loop")
        add("--sout-keep")
        add("--sout-all")
        extraOptions?.let {
            addAll(it)
        }
        // Exactly one verbosity flag is always added, and always last.
        add(if (verbose) "-vvv" else "-v")
    }
}
