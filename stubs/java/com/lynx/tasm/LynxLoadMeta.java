// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm;

/** What to load into a LynxView: the template url and the page's initial data. */
public class LynxLoadMeta {

    final String url;
    final TemplateData initialData;

    private LynxLoadMeta(Builder builder) {
        url = builder.url;
        initialData = builder.initialData;
    }

    public static class Builder {
        private String url;
        private TemplateData initialData = TemplateData.empty();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setInitialData(TemplateData data) {
            initialData = data;
            return this;
        }

        public LynxLoadMeta build() {
            return new LynxLoadMeta(this);
        }
    }
}
