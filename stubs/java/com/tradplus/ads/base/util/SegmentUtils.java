// Stand-in for the TradPlus SDK's SegmentUtils (not served by any Maven registry): keeps the custom
// segment map the app sets before loading ads.
package com.tradplus.ads.base.util;

import java.util.HashMap;
import java.util.Map;

public class SegmentUtils {
    public static final Map<String, String> customMap = new HashMap<>();

    public static void initCustomMap(Map<String, String> map) {
        customMap.clear();
        customMap.putAll(map);
    }
}
