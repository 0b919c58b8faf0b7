// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm;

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
