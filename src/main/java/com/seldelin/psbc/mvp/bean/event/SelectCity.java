/*
 * Holds one public Province.CitysBean, left null until a caller assigns it.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.Province;

public class SelectCity {
    public Province.CitysBean city ;
}
