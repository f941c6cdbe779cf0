// Stand-in for banner 1.x (com.youth.banner), which the registry does not serve.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
