/*
 * Holds one public Bank reference, null until a caller assigns it.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.Bank;

public class SelectBank {
    public Bank bank ;
}
