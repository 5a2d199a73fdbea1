package com.velletro.widget.constrained;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int aspectRatioHeight = 2130968627;
        public static final int aspectRatioWidth = 2130968628;
        public static final int fixedDimension = 2130968848;

        private attr() {
        }
    }

    public static final class id {
        public static final int height = 2131296469;
        public static final int width = 2131296781;

        private id() {
        }
    }

    public static final class styleable {
        public static final int AspectRatioView_aspectRatioHeight = 0;
        public static final int AspectRatioView_aspectRatioWidth = 1;
        public static final int AspectRatioView_fixedDimension = 2;
        public static final int[] AspectRatioView = {2130968627, 2130968628, 2130968848};

        private styleable() {
        }
    }
}
