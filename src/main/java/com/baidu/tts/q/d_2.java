/*
 * Handles two request-failure callbacks, one for a failed request and one for a server error body.
 * Each builds a TtsError into a, except that an error number of 0 only sets b to 0 for a() to
 * return; otherwise b stays -1.
 */
package com.baidu.tts.q;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.f.g;
import com.baidu.tts.f.n_2;
import com.baidu.tts.h.a.c;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class d_2 extends com.baidu.tts.m.d_2 {

    private TtsError a = null;

    private int b = -1;

    public int a() {
        return b;
    }

    @Override
    public void a(int errorCode, Map<String, List<String>> headers, Throwable throwable, JSONObject json) {
        // 请求错误
        String jstring = json != null ? json.toString() : null;
        a = c.a().a(n_2.ac, errorCode, jstring,
                throwable);
    }

    @Override
    public void a(int errorCode, Map<String, List<String>> headers, JSONObject json) {
        // 服务器返回错误
        int ernum =  json.optInt(g.ERROR_NUMBER.a());
        String erMsg = json.optString(g.ERROR_MESSAGE.a());
        // optInt also returns 0 when the key is missing, so such a reply is treated as no error
        // and leaves a unchanged.
        if (ernum == 0) {
            this.b = ernum;
            return;
        }

        a = c.a().a(n_2.ad, ernum, erMsg);
    }

}
