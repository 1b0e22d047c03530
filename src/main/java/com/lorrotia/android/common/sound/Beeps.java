/*
 * Plays a short error tone on the notification stream at full volume, creating the single
 * ToneGenerator on the first call and reusing it afterwards.
 */
package com.lorrotia.android.common.sound;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beeps {
    private static final String TAG = "Beeps";
    private static final int ERROR_MS = 200;
    private static ToneGenerator m_tone_generator;

    public static void error() {
        if (m_tone_generator == null) {
            m_tone_generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        m_tone_generator.startTone(ToneGenerator.TONE_PROP_NACK, ERROR_MS);
    }
}
