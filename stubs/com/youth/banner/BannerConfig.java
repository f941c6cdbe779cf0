// Stand-in for banner 1.x (com.youth.banner), which the registry does not serve.
package com.youth.banner;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;
}
