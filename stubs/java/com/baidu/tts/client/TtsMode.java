// Stand-in for the Baidu TTS SDK (com.baidu.tts.client.TtsMode), which no Maven registry serves.
package com.baidu.tts.client;

/** MIX speaks from the local model files, ONLINE needs the network. */
public enum TtsMode {
    MIX,
    ONLINE
}
