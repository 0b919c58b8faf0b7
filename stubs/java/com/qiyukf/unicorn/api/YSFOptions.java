// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public long templateId;
    public UICustomization uiCustomization;
}
