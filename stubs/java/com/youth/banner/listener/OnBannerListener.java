// Stand-in for the Banner library's OnBannerListener: a tap on the banner, by item index.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
