/*
 * Builds the outgoing frames for three request kinds, each a 12-byte header of three ints (message
 * type, current user id, body length) followed by a UTF-8 JSON body produced by Gson. Each method
 * returns a buffer whose position sits at its end, so the caller must flip it before writing;
 * SessionManager.send and the session-open login in SocketClient both do so. The body length is
 * counted in encoded bytes, not characters, which is what the 12 + length framing in PacketDecoder
 * expects.
 */
package app.socket;

import android.util.Log;

import constants.TrackConstants;
import app.packet.PacketHeader;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.scan.CreateCode;
import com.seldelin.psbc.mvp.bean.scan.OrderId;
import com.seldelin.psbc.mvp.bean.scan.Sid;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;

public class PacketBuilder {

    /**
     * 构建订单号报文
     */
    public static IoBuffer buildOrderIdPacket(String orderId) {
        // Type 105 marks an order-id frame; the user id is read from stored user data at call
        // time.
        PacketHeader packet = new PacketHeader();
        packet.type = 105;
        packet.userId = UserDataUtils.getUserId();
        OrderId payResponse =new OrderId();
        payResponse.orderId = orderId;
        String jsonString = new Gson().toJson(payResponse);
        // Length is the UTF-8 byte count: a body of 10 ASCII characters and two Chinese characters
        // is 16 bytes, not 12, giving a 28-byte buffer.
        packet.length = jsonString.getBytes(Charset.forName("utf-8")).length;
        // The buffer is sized exactly for header plus body, so the puts below fill it to the last
        // byte.
        IoBuffer b = IoBuffer.allocate(12 + packet.length);
        Log.d("SocketService","组合数据"+"------"+packet.toString()+"data=" + jsonString);
        b.putInt(packet.type);
        try {
            b.putInt(packet.userId);
            b.putInt(packet.length);
            // With the field size equal to the encoded length, putString writes the body with no
            // padding; a CharacterCodingException is only printed, and the buffer is returned
            // anyway.
            b.putString(jsonString, packet.length, Charset.forName("utf-8").newEncoder());
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 构建 CreateCode 请求报文
     */
    public static IoBuffer buildCreateCodePacket(int payType, String scancode, String accountFundingType, String payPassword, int businessType, String equityCode) {
        PacketHeader packet = new PacketHeader();
        // Type 102 is the create-code request.
        packet.type = 102;
        packet.userId = UserDataUtils.getUserId();
        CreateCode createCode =new CreateCode();
        // Optional fields are set only when supplied (non-blank text, positive businessType);
        // otherwise they keep whatever default CreateCode gives them.
        if(StringHelper.isNotBlank(accountFundingType)){
            createCode.accountFundingType = accountFundingType;
        }
        createCode.appId = TrackConstants.APP_ID;
        if(businessType > 0){
            createCode.businessType = businessType;
        }
        if(StringHelper.isNotBlank(equityCode)){
            createCode.equityCode = equityCode;
        }
        createCode.channelId = UserDataUtils.getChannelId();
        createCode.payType = payType;
        createCode.payPassword = payPassword;
        if(StringHelper.isNotBlank(scancode)){
            // scancode must be numeric text; a value such as "2a" throws NumberFormatException,
            // which is not caught here and reaches the caller.
            createCode.scanCodeType = Integer.parseInt(scancode);
        }
        String jsonString2 = new Gson().toJson(createCode);
        packet.length = jsonString2.getBytes(Charset.forName("utf-8")).length;
        IoBuffer b = IoBuffer.allocate(12 + packet.length);
        Log.d("SocketService","组合数据"+"------"+packet.toString());
        b.putInt(packet.type);
        try {
            b.putInt(packet.userId);
            b.putInt(packet.length);
            b.putString(jsonString2, packet.length, Charset.forName("utf-8").newEncoder());
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 构建登录鉴权报文
     */
    public static IoBuffer buildSidPacket() {
        PacketHeader packet = new PacketHeader();
        // Type 101 is the login frame carrying the stored session id; SocketClient sends it
        // automatically when a session opens for a logged-in user.
        packet.type = 101;
        packet.userId = UserDataUtils.getUserId();
        Sid sid =new Sid();
        sid.sid = UserDataUtils.getUserSid();
        String jsonString2 = new Gson().toJson(sid);
        packet.length = jsonString2.getBytes(Charset.forName("utf-8")).length;
        IoBuffer b = IoBuffer.allocate(12 + packet.length);
        Log.d("SocketService","组合数据"+"------"+packet.toString());
        b.putInt(packet.type);
        try {
            b.putInt(packet.userId);
            b.putInt(packet.length);
            b.putString(jsonString2, packet.length, Charset.forName("utf-8").newEncoder());
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return b;
    }

}
