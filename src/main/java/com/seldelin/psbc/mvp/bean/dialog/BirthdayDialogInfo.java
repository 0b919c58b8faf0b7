/*
 * Serializable data holder for a popup dialog's configuration: identifiers, display text and
 * templates, an image URL, and the target reached by tapping the image. Every field is private and
 * exposed through plain getters and setters that store values as given, with no validation,
 * defaults or cross-field checks. No serialVersionUID is declared, so Java derives one from the
 * class shape; adding or removing fields changes it, and copies serialized before the change will
 * not deserialize.
 */
package com.seldelin.psbc.mvp.bean.dialog;

import java.io.Serializable;

public class BirthdayDialogInfo implements Serializable {
    /**
     * Int fields such as this one read as 0 until set, which looks the same as an explicit 0.
     */
    private int applicationId;
    private String clientType;
    private int closeButtonState;
    private String defaultText;
    private int id;
    private int imgJumpType;
    /**
     * Raw jump value kept beside imgJumpValModel; the two setters are independent, so nothing
     * keeps this string and the model in agreement.
     */
    private String imgJumpVal;
    private String imgUrl;
    private String label;
    private String name;
    private String pageType;
    private String popContent;
    private String pushType;
    private String templateContent;
    /**
     * Serialized with the rest of the object, so a non-null value whose class isn't Serializable
     * makes writing this object throw NotSerializableException.
     */
    private JumpValModel imgJumpValModel;

    public int getApplicationId() {
        return applicationId;
    }

    public String getClientType() {
        return clientType;
    }

    public int getCloseButtonState() {
        return closeButtonState;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public int getId() {
        return id;
    }

    public int getImgJumpType() {
        return imgJumpType;
    }

    public String getImgJumpVal() {
        return imgJumpVal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPopContent() {
        return popContent;
    }

    public String getPushType() {
        return pushType;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCloseButtonState(int closeButtonState) {
        this.closeButtonState = closeButtonState;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgJumpType(int imgJumpType) {
        this.imgJumpType = imgJumpType;
    }

    public void setImgJumpVal(String imgJumpVal) {
        this.imgJumpVal = imgJumpVal;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public JumpValModel getImgJumpValModel() {
        return imgJumpValModel;
    }

    public void setImgJumpValModel(JumpValModel imgJumpValModel) {
        this.imgJumpValModel = imgJumpValModel;
    }
}
