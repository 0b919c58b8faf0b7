/*
 * Opens the screen chosen by a cell's extend code. Codes 1 and 2 are posted on RxBus for
 * subscribers, 5, 7, 8 and 9 start activities, and 6 does nothing. Any other code falls through to
 * opening the cell's url in WebActivity when the url starts with http.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.Intent;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.CellUiBean;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MyRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;

public class JumpNativeActivity {
    public static void jump(Context context, CellUiBean cell) {

        // cell.extend must be non-null because equals is called on it first. cell.url is read only
        // when no extend code matched.
        if (cell.extend.equals("1") || cell.extend.equals("2")) { // 发事件交给订阅者处理
            RxBus.getInstance().post(cell);
        } else if (cell.extend.equals("5")) {
            // The account activity starts only while the stored isOpen flag is false; otherwise a
            // toast is shown.
            if(!SpUtils.getInstance().getBoolean("isOpen")){
                Intent intent = new Intent();
                intent.setClass(context, AccountUploadIDPicActivity.class);
                intent.putExtra("whereFrom",34004);
                context.startActivity(intent);
            }else{
                ToastUtil.showToast("用户已开户");
            }
        } else if (cell.extend.equals("6")) {
            // 不做处理
        } else if (cell.extend.equals("7")) {
            Intent intent = new Intent();
            intent.setClass(context, PickUpGoodsActivity.class);
            context.startActivity(intent);
        } else if (cell.extend.equals("9")) {
            Intent intent = new Intent(context, MyRecordActivity.class);
            intent.putExtra("itemId", "-1");
            context.startActivity(intent);
        } else if (cell.extend.equals("8")) {
            Intent intent = new Intent();
            intent.setClass(context, OrderTypeListActivity.class);
            context.startActivity(intent);
        } else if (cell.url.startsWith("http")) {
            // Started with the application context from App rather than the passed context.
            UiUtils.startWebWithTitle(App.getContext(), WebActivity.class, cell.url, cell.name);
        }
    }
}
