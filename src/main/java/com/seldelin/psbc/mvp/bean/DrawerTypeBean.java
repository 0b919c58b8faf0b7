package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * One choice of the bill filter drawer: a status, a store or an operator, with the store's users
 * when it is a store.
 */
public class DrawerTypeBean {
    private String id;
    private String content;
    private int status;
    private boolean select;
    private List<UserInfoBean.StoresBean.UsersBean> usersBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<UserInfoBean.StoresBean.UsersBean> getUsersBean() {
        return usersBean;
    }

    public void setUsersBean(List<UserInfoBean.StoresBean.UsersBean> usersBean) {
        this.usersBean = usersBean;
    }
}
