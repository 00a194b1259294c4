/*
 * Reads the whole input into memory, then writes it converted in a single call through opencc4j's
 * ZhTwConverterUtil. load chooses the direction from the dictionary name alone.
 */
package convert;

import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Converts Chinese text between scripts: the "taiwan.txt" dictionary to Taiwan traditional, the
 * "dalu.txt" dictionary to simplified.
 */
public final class DictionaryConverter {
    private final boolean toTraditional;

    private DictionaryConverter(boolean toTraditional) {
        this.toTraditional = toTraditional;
    }

    public static DictionaryConverter load(String dictionary) {
        // Only the exact name "taiwan.txt" selects traditional; any other name, including null,
        // selects simplified.
        return new DictionaryConverter("taiwan.txt".equals(dictionary));
    }

    public void convert(Reader reader, Writer writer) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        // Copies in 1024-character chunks until read returns -1; neither stream is closed here.
        for (int n; (n = reader.read(buf)) != -1; ) sb.append(buf, 0, n);
        String text = sb.toString();
        writer.write(toTraditional ? ZhTwConverterUtil.toTraditional(text) : ZhTwConverterUtil.toSimple(text));
    }
}
