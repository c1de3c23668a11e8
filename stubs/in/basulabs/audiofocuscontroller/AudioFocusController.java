// Stand-in for AudioFocusController (not on Maven Central): requests and abandons audio focus through AudioManager and reports changes.
package in.basulabs.audiofocuscontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusController {

    public interface OnAudioFocusChangeListener {
        void decreaseVolume();

        void increaseVolume();

        void pause();

        void resume();
    }

    private final Context context;
    private final AudioManager audioManager;
    private final OnAudioFocusChangeListener listener;
    private final boolean acceptsDelayedFocus;
    private final boolean pauseWhenAudioIsNoisy;
    private final boolean pauseWhenDucked;
    private final int contentType;
    private final int durationHint;
    private final int usage;
    private final int stream;
    private AudioFocusRequest focusRequest;
    private boolean pausedByFocusLoss;
    private boolean noisyReceiverRegistered;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (listener == null) return;
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (pausedByFocusLoss) {
                                pausedByFocusLoss = false;
                                listener.resume();
                            }
                            listener.increaseVolume();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            pausedByFocusLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                            listener.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if (pauseWhenDucked) {
                                pausedByFocusLoss = true;
                                listener.pause();
                            } else {
                                listener.decreaseVolume();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && listener != null) {
                listener.pause();
            }
        }
    };

    private AudioFocusController(Builder builder) {
        context = builder.context;
        audioManager = (AudioManager) builder.context.getSystemService(Context.AUDIO_SERVICE);
        listener = builder.listener;
        acceptsDelayedFocus = builder.acceptsDelayedFocus;
        pauseWhenAudioIsNoisy = builder.pauseWhenAudioIsNoisy;
        pauseWhenDucked = builder.pauseWhenDucked;
        contentType = builder.contentType;
        durationHint = builder.durationHint;
        usage = builder.usage;
        stream = builder.stream;
    }

    /**
     * Returns true when focus was granted at once, or was delayed and delayed focus is accepted.
     */
    public boolean requestFocus() {
        if (audioManager == null) return false;
        int result;
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(usage)
                    .setContentType(contentType)
                    .build();
            focusRequest = new AudioFocusRequest.Builder(durationHint)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(acceptsDelayedFocus)
                    .setWillPauseWhenDucked(pauseWhenDucked)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(focusChangeListener, stream, durationHint);
        }
        if (pauseWhenAudioIsNoisy && !noisyReceiverRegistered) {
            context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyReceiverRegistered = true;
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                || (acceptsDelayedFocus && result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED);
    }

    public void abandonFocus() {
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= 26 && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        if (noisyReceiverRegistered) {
            try {
                context.unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            noisyReceiverRegistered = false;
        }
    }

    public static class Builder {
        private final Context context;
        private OnAudioFocusChangeListener listener;
        private boolean acceptsDelayedFocus = true;
        private boolean pauseWhenAudioIsNoisy = true;
        private boolean pauseWhenDucked;
        private int contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
        private int durationHint = AudioManager.AUDIOFOCUS_GAIN;
        private int usage = AudioAttributes.USAGE_MEDIA;
        private int stream = AudioManager.STREAM_MUSIC;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAcceptsDelayedFocus(boolean accepts) {
            acceptsDelayedFocus = accepts;
            return this;
        }

        public Builder setPauseWhenAudioIsNoisy(boolean pause) {
            pauseWhenAudioIsNoisy = pause;
            return this;
        }

        public Builder setPauseWhenDucked(boolean pause) {
            pauseWhenDucked = pause;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setDurationHint(int durationHint) {
            this.durationHint = durationHint;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setStream(int stream) {
            this.stream = stream;
            return this;
        }

        public AudioFocusController build() {
            return new AudioFocusController(this);
        }
    }
}
