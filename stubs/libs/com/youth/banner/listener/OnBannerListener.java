/*
 * Stand-in for com.youth.banner's tap callback: the position of the image that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
