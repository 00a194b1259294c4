// Stand-in for the TradPlus SDK's TPAdInfo (not served by any Maven registry): the ad source fields the app reads.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceId;
    public String adSourceName;

    public TPAdInfo(String adSourceId, String adSourceName) {
        this.adSourceId = adSourceId;
        this.adSourceName = adSourceName;
    }
}
