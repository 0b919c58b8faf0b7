/*
 * One decoration module record: content as a single string, an id, a decoration id, a module name
 * and an enable flag held as a boxed Integer. Getters return fields as stored, so isEnable can be
 * null and callers must unbox it with care.
 */
package com.seldelin.psbc.mvp.bean.decoration;

public class DecorateModule {

    private String content;

    private Integer decorationId;
    private Integer id;
    private Integer isEnable;
    private String module;

    public String getContent() {
        return content;
    }

    public Integer getDecorationId() {
        return decorationId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public String getModule() {
        return module;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDecorationId(Integer decorationId) {
        this.decorationId = decorationId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
