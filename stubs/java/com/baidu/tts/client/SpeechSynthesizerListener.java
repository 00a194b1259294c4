// Stand-in for the Baidu TTS SDK (com.baidu.tts.client.SpeechSynthesizerListener), which no Maven
// registry serves.
package com.baidu.tts.client;

/** Called on the synthesizer's worker thread, in this order for each sentence. */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
