// Stand-in for the Baidu TTS SDK (com.baidu.tts.client.SpeechError), which no Maven registry serves.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
