// Stand-in for the Baidu TTS SDK (com.baidu.tts.auth.AuthInfo), which no Maven registry serves.
package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

/** The result of SpeechSynthesizer.auth: success, or the error that failed it. */
public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}
