// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** Avatar (url or uri) shown beside the user's own messages. */
    public String rightAvatar;
}
