// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm;

/** Data for a page, as JSON. */
public class TemplateData {

    private final String json;

    private TemplateData(String json) {
        this.json = json;
    }

    public static TemplateData empty() {
        return new TemplateData("{}");
    }

    public static TemplateData fromString(String json) {
        return new TemplateData(json == null ? "{}" : json);
    }

    @Override
    public String toString() {
        return json;
    }
}
