// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
// The look of the carrier's auth page. That page never opens here (no token is ever issued),
// so the builder accepts the settings and keeps none of them.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {

    private GenAuthThemeConfig() {
    }

    public static class Builder {

        public Builder setAuthContentView(View view) {
            return this;
        }

        public Builder setAuthLayoutResID(int layoutResId) {
            return this;
        }

        public Builder setClauseLayoutResID(int layoutResId, String backId) {
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) {
            return this;
        }

        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(String drawableName) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setCheckTipText(String text) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImg, String uncheckedImg, int width, int height) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyAlignment(String text, String clause1, String url1, String clause2, String url2, String clause3, String url3, String clause4, String url4) {
            return this;
        }

        public Builder setPrivacyText(int textSize, int textColor, int clauseColor, boolean gravityCenter, boolean bold) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setPrivacyAnimation(String animationName) {
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            return this;
        }

        public Builder setBackButton(boolean visible) {
            return this;
        }

        public Builder setWebDomStorage(boolean enabled) {
            return this;
        }

        public Builder setAuthPageWindowMode(int width, int height) {
            return this;
        }

        /**
         * The listeners given to these setters are dropped as well, so no login-click, checkbox,
         * back-press or checked-change callback ever reaches the app from this stub, whereas the
         * SDK calls them from its auth page.
         */
        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            return this;
        }

        public Builder setGenCheckBoxListener(GenCheckBoxListener listener) {
            return this;
        }

        public Builder setGenAuthLoginListener(GenAuthLoginListener listener) {
            return this;
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            return this;
        }

        public Builder setGenCheckedChangeListener(GenCheckedChangeListener listener) {
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
