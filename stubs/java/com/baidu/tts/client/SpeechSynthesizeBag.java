// Stand-in for the Baidu TTS SDK (com.baidu.tts.client.SpeechSynthesizeBag), which no Maven registry
// serves.
package com.baidu.tts.client;

/** One queued sentence: its text and the id the listener callbacks report it under. */
public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
