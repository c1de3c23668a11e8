/*
 * Reaches private parts of the p2p MediaPlayer through reflection so a call can be ended from
 * outside. mp_stop ends the native session, then detaches and releases the audio track and
 * recorder. p2p_reject also releases OpenGL and hangs up.
 */
package com.valsavo.client.smart_camera;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.util.Log;

import com.p2p.core.MediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MediaPlayerFix {

    private static Field audioTrack;

    private static Field audioRecord;

    private static Method stopSession;

    private static MediaPlayer mediaPlayer = MediaPlayer.getInstance();

    // Private MediaPlayer members are reached through reflection
    static {
        // Any missing field or method turns into a RuntimeException, so the class fails to load
        // instead of failing later.
        try {
            audioTrack = MediaPlayer.class.getDeclaredField("mAudioTrack");
            audioTrack.setAccessible(true);

            audioRecord = MediaPlayer.class.getDeclaredField("mAudioRecord");
            audioRecord.setAccessible(true);

            stopSession = MediaPlayer.class.getDeclaredMethod("_StopSession");
            stopSession.setAccessible(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        android.util.Log.d("MediaPlayerFix", "static initializer done");
    }

    public static void mp_stop() {
        try {
            stopSession.invoke(mediaPlayer);

            // get(null) and set(null, null) only work because these are static fields.
            AudioTrack track = (AudioTrack) audioTrack.get(null);
            if (track != null) {
                // The field is cleared before the track is released, so MediaPlayer no longer
                // holds the released object.
                audioTrack.set(null, null);
                track.flush();
                track.stop();
                track.release();
            }

            AudioRecord record = (AudioRecord) audioRecord.get(null);
            if (record != null) {
                audioRecord.set(null, null);
                record.stop();
                record.release();
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized on the class, so two rejects cannot run their stop-and-release steps at the
     * same time.
     */
    public synchronized static void p2p_reject() {
        // Audio is stopped and released before OpenGL is released and the native hang-up is
        // issued.
        mp_stop();

        MediaPlayer.ReleaseOpenGL();

        mediaPlayer.native_p2p_hungup();
    }
}
