/*
 * Carries one public name string given to the constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class TitleName {
    public TitleName(String name) {
        this.name = name;
    }

    public String name;
}
