package com.facebook.appevents.cloudbridge;

import com.garreza.zznovel.helper.CommonUtils;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

/**
 * Script conversion of the app's texts: the server speaks simplified Chinese; with the language
 * zh_tw, texts are shown in Taiwan traditional Chinese.
 */
public final class c {
    /** To the display script: traditional when the language is zh_tw, otherwise unchanged. */
    public static String b(String s) {
        if (s == null || s.isEmpty() || !CommonUtils.isTraditionalChinese()) {
            return s;
        }
        return ZhTwConverterUtil.toTraditional(s);
    }

    /** Back to simplified, the server's script. */
    public static String o(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return ZhTwConverterUtil.toSimple(s);
    }
}
