// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
// Where a chat was opened from and how it is routed.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public long faqGroupId;
    public long robotId;
    public String robotWelcomeMsgId;
    public boolean robotFirst;
    /** Whether the product card is sent to the robot too, and with a leave-a-message form. */
    public boolean isSendProductonRobot;
    public boolean isSendProductionLeave;
    public CardDetail cardDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
