// Replacement of the image selector library (not served): the picker's settings.
package com.yuyh.library.imgsel;

import android.graphics.Color;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final String title;
    final int titleColor;
    final int titleBgColor;
    final int btnTextColor;
    final int btnBgColor;
    final int statusBarColor;
    final int backResId;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        title = b.title;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        btnTextColor = b.btnTextColor;
        btnBgColor = b.btnBgColor;
        statusBarColor = b.statusBarColor;
        backResId = b.backResId;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect;
        private int maxNum = 9;
        private String title = "图片";
        private int titleColor = Color.WHITE;
        private int titleBgColor = 0xFF393A3E;
        private int btnTextColor = Color.WHITE;
        private int btnBgColor = Color.TRANSPARENT;
        private int statusBarColor = 0xFF393A3E;
        private int backResId;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        /** false: the first picked image is returned at once. */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Not offered here: the picker lists stored images only. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            btnTextColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            btnBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        /** The back arrow's drawable; a "返回" text when not set. */
        public Builder backResId(int resId) {
            backResId = resId;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
