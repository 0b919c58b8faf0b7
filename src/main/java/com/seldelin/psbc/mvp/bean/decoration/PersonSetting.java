/*
 * Models the settings page decoration as a Config with a page title and a list of SettingValueDSO
 * entries. Each entry has a name, a value, a visibility flag and an optional Data holding a phone
 * number.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import java.io.Serializable;
import java.util.List;

/**
 * Settings page decoration: title and the list of setting entries.
 */
public class PersonSetting implements Serializable {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config implements Serializable {
        private String pageTitle;
        private List<SettingValueDSO> settingValue;

        public String getPageTitle() {
            return pageTitle;
        }

        public List<SettingValueDSO> getSettingValue() {
            return settingValue;
        }

        public static class SettingValueDSO implements Serializable {
            private String name;
            private String value;
            /**
             * visible starts false, so an entry whose source omits it reads as hidden.
             */
            private boolean visible;
            private Data data;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public boolean isVisible() {
                return visible;
            }

            public Data getData() {
                return data;
            }
        }
    }

    /**
     * Data is nested in PersonSetting, not in Config, yet SettingValueDSO refers to it from inside
     * Config. It has to stay Serializable for the whole tree to serialize.
     */
    public static class Data implements Serializable {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
