/*
 * Holds the login page decoration: an id, a nullable visibility flag and a ConfigDTO. The
 * ConfigDTO has background, button colour and welcome text settings in StringValueData holders,
 * plus two plain tip strings.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import com.seldelin.psbc.mvp.bean.home.datav3.StringValueData;

/**
 * Login page decoration ("login-base-config").
 */
public class LoginModel {
    private String id;
    /**
     * Boolean, not boolean, so an absent flag reads null, and unboxing it in a condition throws
     * NullPointerException.
     */
    private Boolean visible;
    private ConfigDTO config;

    public String getId() {
        return id;
    }

    public Boolean getVisible() {
        return visible;
    }

    public ConfigDTO getConfig() {
        return config;
    }

    public static class ConfigDTO {
        private StringValueData bgSrc;
        private StringValueData buttonColor;
        private StringValueData welcomeText;
        /**
         * phoneTips and accountTips are plain strings, unlike the holder-wrapped settings above,
         * so they are read without a getData step.
         */
        private String phoneTips;
        private String accountTips;

        public StringValueData getBgSrc() {
            return bgSrc;
        }

        public StringValueData getButtonColor() {
            return buttonColor;
        }

        public StringValueData getWelcomeText() {
            return welcomeText;
        }

        public String getPhoneTips() {
            return phoneTips;
        }

        public String getAccountTips() {
            return accountTips;
        }
    }
}
