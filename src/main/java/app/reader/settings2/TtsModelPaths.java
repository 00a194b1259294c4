/*
 * Resolves the on-disk paths of the speech engine's text model and of one voice's speech model
 * under a fixed directory. Construction creates that directory if needed and picks the voice from
 * the saved sound type.
 */
package app.reader.settings2;

import app.reader.config.ReaderSettings;
import app.reader.util.FileUtils;

import java.io.File;

public final class TtsModelPaths {

    public static final String MODEL_DIR;
    public String textPath;
    public String speechModelPath;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.TTS_DIR);
        MODEL_DIR = sb.append(File.separator).append("tts").toString();
    }

    public TtsModelPaths() {
        File dir = new File(MODEL_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Sound type 0 maps to "ttstw", 1 to "ttso", 2 to "ttsf", and any other value to "ttst".
        int i2 = ReaderSettings.getInstance().soundType;
        setVoice(i2 != 0 ? i2 != 1 ? i2 != 2 ? "ttst" : "ttsf" : "ttso" : "ttstw");
    }

    // Picks the speech model file for the voice code
    public final void setVoice(String str) {
        String fileName = "ttstw".equals(str) ? "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat" : "ttso".equals(str) ? "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat" : "ttsf".equals(str) ? "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat" : "ttst".equals(str) ? "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat" : "bd_etts_text.dat";
        StringBuilder sb = new StringBuilder();
        String dir = MODEL_DIR;
        // The text model path is the same for every voice. An unrecognised voice code also gets
        // the text model file as its speech model.
        this.textPath = sb.append(dir).append(File.separator).append("bd_etts_text.dat").toString();
        this.speechModelPath = dir + File.separator + fileName;
    }
}
