package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.ui.message.MsgCenterActivity;
import com.seldelin.psbc.mvp.ui.message.MsgTypeActivity;

import org.junit.Test;

import stubserver.RestArea;

/** Screens that nothing in the app starts (issue 17), each started by its intent after the start. */
public class RestScreensTest extends OnPhone {

    private void started() throws Exception {
        agreedEarlier();
        phone.launch().settle();
    }

    // messages: the types, then one type's messages, both by signed requests

    @Test
    public void messages_typesThenOneTypesPage() throws Exception {
        RestArea area = server.area(RestArea.class);
        area.message(1, "活动消息", "周末满减", "满100减20");
        area.message(2, "系统消息", "系统升级", "今晚升级");
        started();
        phone.start(new Intent(phone.app(), MsgTypeActivity.class)).settle();
        assertNotNull(phone.find("系统消息"));
        MessageType type = new Gson().fromJson(area.messageTypes.get(1), MessageType.class);
        phone.start(new Intent(phone.app(), MsgCenterActivity.class).putExtra("type", type)).settle();
        assertForeground(MsgCenterActivity.class);
        assertNotNull(phone.find("周末满减"));
        assertNull(phone.find("系统升级"));
    }
}
