// Stand-in for the QQ ad network: the size of a banner.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
