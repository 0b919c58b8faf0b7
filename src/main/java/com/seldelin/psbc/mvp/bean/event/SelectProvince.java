/*
 * Holds one public Province reference, null until assigned; nothing checks it.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.Province;

public class SelectProvince {
    public Province province ;
}
