// Stand-in for the Cauly ad SDK: the settings a Cauly ad is built with.
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;
    final String effect;
    final String bannerHeight;

    CaulyAdInfo(String appCode, String effect, String bannerHeight) {
        this.appCode = appCode;
        this.effect = effect;
        this.bannerHeight = bannerHeight;
    }
}
