// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here.
// The library's own resources (its default row layouts) are part of the app's resources here,
// so its R names the app's ids.
package com.kunminx.linkage;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int default_adapter_linkage_primary = com.seldelin.psbc.R.layout.default_adapter_linkage_primary;
        public static final int default_adapter_linkage_secondary_header = com.seldelin.psbc.R.layout.default_adapter_linkage_secondary_header;

        private layout() {
        }
    }

    public static final class id {
        public static final int layout_group = com.seldelin.psbc.R.id.layout_group;
        public static final int tv_group = com.seldelin.psbc.R.id.tv_group;
        public static final int secondary_header = com.seldelin.psbc.R.id.secondary_header;

        private id() {
        }
    }
}
