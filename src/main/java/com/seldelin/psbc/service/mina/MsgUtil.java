/*
 * Builds outgoing frames for three requests: order id, code type and session id. Each method fills
 * a MinaMsgHead with an event code and the current user id, serializes a small bean to JSON with
 * Gson, and measures the body's UTF-8 byte length. It then writes the header and body into a
 * buffer sized exactly for them. The position of the returned buffer is left at its end, so it
 * must be flipped before it is read; SessionManager.sendBuffer does that flip.
 */
package com.seldelin.psbc.service.mina;

import android.util.Log;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.scan.CreateCode;
import com.seldelin.psbc.mvp.bean.scan.OrderId;
import com.seldelin.psbc.mvp.bean.scan.Sid;
import com.seldelin.psbc.service.mina.domain.MinaMsgHead;
import com.seldelin.psbc.util.AppUtils;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * Frame layout is three 4-byte ints (event, userId, dataLength) followed by the JSON body. For
 * example, a 12-byte body gives a 24-byte buffer.
 */
public class MsgUtil {


    //  orderId通道标识
    public static IoBuffer buildOrderIdMessage(String orderId){
        MinaMsgHead message = new MinaMsgHead();
        message.event = Event.LOGIN_USER_ORDERID;
        message.userId = AppUtils.getUserId();
        OrderId sid = new OrderId();
        sid.orderId = orderId;
        String messageBody = new Gson().toJson(sid);
        // Length counts UTF-8 bytes, not characters; a value of two Chinese characters adds 6
        // bytes to the body, not 2.
        message.dataLength = messageBody.getBytes(Charset.forName("utf-8")).length;

        // 12 covers the three header ints, so the header and body exactly fill the allocation with
        // nothing to spare.
        IoBuffer buffer = IoBuffer.allocate(message.dataLength + 12);
        Log.d("SocketService","组合数据------" + message.toString() + "data=" + messageBody );
        buffer.putInt(message.event);

        try {
            buffer.putInt(message.userId);
            buffer.putInt(message.dataLength);
            // Passing dataLength as the field size writes exactly that many encoded bytes, which
            // matches the length already put in the header.
            buffer.putString(messageBody,message.dataLength,Charset.forName("utf-8").newEncoder());

        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    //  CreateCode系统标识
    public static IoBuffer buildCreateCodeMessage(int code){
        MinaMsgHead message = new MinaMsgHead();
        message.event = Event.LOGIN_USER_CODE;
        message.userId = AppUtils.getUserId();
        CreateCode sid = new CreateCode();
        // The int code goes into the JSON body, while the header carries only the event and user
        // id.
        sid.scanCodeType = code;
        String messageBody = new Gson().toJson(sid);
        message.dataLength = messageBody.getBytes(Charset.forName("utf-8")).length;

        IoBuffer buffer = IoBuffer.allocate(message.dataLength + 12);
        Log.d("SocketService","组合数据------" + message.toString() + "data=" + messageBody );
        buffer.putInt(message.event);

        try {
            buffer.putInt(message.userId);
            buffer.putInt(message.dataLength);
            buffer.putString(messageBody,message.dataLength,Charset.forName("utf-8").newEncoder());

        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    //  SID通道标识
    public static IoBuffer buildSidMessage(){
        MinaMsgHead message = new MinaMsgHead();
        message.event = Event.LOGIN_USER_SID;
        message.userId = AppUtils.getUserId();
        Sid sid = new Sid();
        // The body carries the stored session id, while the header still carries the numeric user
        // id.
        sid.sid = AppUtils.getUserSid();
        String messageBody = new Gson().toJson(sid);
        message.dataLength = messageBody.getBytes(Charset.forName("utf-8")).length;

        IoBuffer buffer = IoBuffer.allocate(message.dataLength + 12);
        Log.d("SocketService","组合数据------" + message + "data=" + messageBody );
        buffer.putInt(message.event);

        try {
            buffer.putInt(message.userId);
            buffer.putInt(message.dataLength);
            buffer.putString(messageBody,message.dataLength,Charset.forName("utf-8").newEncoder());

        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return buffer;
    }
}
