/*
 * Splits the incoming byte stream into whole frames, each a 12-byte header plus a body, by peeking
 * at the third header int to get the body length. CumulativeProtocolDecoder keeps unread bytes
 * between calls and calls doDecode again while it returns true.
 */
package com.seldelin.psbc.service.mina;

import android.util.Log;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MyDataDecoder extends CumulativeProtocolDecoder {
    //每次从iobuffer中解码一个数据包，未消费的数据留到下次调用

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        Log.d("SocketService","开始长度=" + in.remaining());

        if (in.remaining() < 12) {//如果包头不够，则继续等待消息
            return false;
        }
        if (in.remaining() > 1) {
            in.mark();//先标记再读包头，数据可能尚未传输完整
            in.getInt();//event
            in.getInt();//userid
            int dataLength = in.getInt();//datalength
            Log.d("SocketService","data的长度=" + dataLength);
            Log.d("SocketService","data的剩余=" + in.remaining());
            // A negative length can't form a valid frame, so the stream is rejected rather than
            // read out of bounds.
            if (dataLength < 0) {
                throw new ProtocolDecoderException("Invalid data length: " + dataLength);
            }
            // If the body is still partial, rewinding to the mark leaves every byte in place for
            // the next call.
            if (dataLength > in.remaining()){
                in.reset();
                return false;
            }
            // Reset again so that the copied frame includes its header; dataLength 12 copies 24
            // bytes.
            in.reset();
            int len = dataLength + 12;
            Log.d("SocketService","数据包总长" + len);

            byte[] readBytes = new byte[len];
            in.get(readBytes,0,len);//修改了IoBuffer的position
            IoBuffer buffer = IoBuffer.allocate(len);
            buffer.put(readBytes);//修改了IoBuffer的position
            buffer.flip();

            // The raw frame bytes, header included, go to the next handler as a byte array.
            out.write(readBytes);


            // Returning true while bytes remain makes the base class loop for the next frame in
            // the same data.
            if (in.remaining() > 0){
                return true;
            }


        }

        return false;//粘包处理
    }


}
