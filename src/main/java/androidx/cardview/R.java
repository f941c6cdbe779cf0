package androidx.cardview;

/**
 * Class providing access to all resources defined in the Gradle project.
 */
public final class R {
    // This class is not supposed to be instantiated.
    private R() {}

    /**
     * Attribute resources.
     */
    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 0x7f030097;
        public static final int cardCornerRadius = 0x7f030098;
        public static final int cardElevation = 0x7f030099;
        public static final int cardMaxElevation = 0x7f03009b;
        public static final int cardPreventCornerOverlap = 0x7f03009c;
        public static final int cardUseCompatPadding = 0x7f03009d;

        public static final int cardViewStyle = 0x7f03009e;

        public static final int contentPadding = 0x7f0300f4;
        public static final int contentPaddingBottom = 0x7f0300f5;
        public static final int contentPaddingLeft = 0x7f0300f6;
        public static final int contentPaddingRight = 0x7f0300f7;
        public static final int contentPaddingTop = 0x7f0300f8;
    }

    /**
     * Color resources.
     */
    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f05002d;
        public static final int cardview_light_background = 0x7f05002e;
        public static final int cardview_shadow_end_color = 0x7f05002f;
        public static final int cardview_shadow_start_color = 0x7f050030;
    }

    /**
     * Dimension resources.
     */
    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f06006e;

        public static final int cardview_default_elevation = 0x7f06006f;
        public static final int cardview_default_radius = 0x7f060070;
    }

    /**
     * Style resources.
     */
    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f0f000e;
        public static final int CardView = 0x7f0f00e1;
        public static final int CardView_Dark = 0x7f0f00e2;
        public static final int CardView_Light = 0x7f0f00e3;
    }

    /**
     * Styleable resources.
     */
    public static final class styleable {
        private styleable() {}

        public static final int[] CardView = {0x0101013f, 0x01010140, 0x7f030097, 0x7f030098, 0x7f030099, 0x7f03009b, 0x7f03009c, 0x7f03009d, 0x7f0300f4, 0x7f0300f5, 0x7f0300f6, 0x7f0300f7, 0x7f0300f8};

        // aapt resource value: 1
        public static final int CardView_android_minHeight = 1;

        // aapt resource value: 0
        public static final int CardView_android_minWidth = 0;

        // aapt resource value: 2
        public static final int CardView_cardBackgroundColor = 2;

        // aapt resource value: 3
        public static final int CardView_cardCornerRadius = 3;

        // aapt resource value: 4
        public static final int CardView_cardElevation = 4;

        // aapt resource value: 5
        public static final int CardView_cardMaxElevation = 5;

        // aapt resource value: 6
        public static final int CardView_cardPreventCornerOverlap = 6;

        // aapt resource value: 7
        public static final int CardView_cardUseCompatPadding = 7;

        // aapt resource value: 8
        public static final int CardView_contentPadding = 8;

        // aapt resource value: 9
        public static final int CardView_contentPaddingBottom = 9;

        // aapt resource value: 10
        public static final int CardView_contentPaddingLeft = 10;

        // aapt resource value: 11
        public static final int CardView_contentPaddingRight = 11;

        // aapt resource value: 12
        public static final int CardView_contentPaddingTop = 12;
    }
}
