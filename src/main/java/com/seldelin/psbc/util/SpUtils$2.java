/*
 * Captures the List<User.CompanyListBean> generic type for Gson through a TypeToken subclass.
 */
package com.seldelin.psbc.util;

import com.google.gson.reflect.TypeToken;
import com.seldelin.psbc.mvp.bean.User;

import java.util.List;

class SpUtils$2 extends TypeToken<List<User.CompanyListBean>> {
}
