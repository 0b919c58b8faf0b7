/*
 * Splits the accumulated inbound byte stream into whole frames of a 12-byte header plus the body
 * length given by its third int, and hands each frame on as a byte[] that still includes the
 * header.
 */
package app.socket;

import android.util.Log;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class PacketDecoder extends CumulativeProtocolDecoder {

    //区分缓存中的一个个包，如果不是一个完整的包就返回false
    @Override
    public boolean doDecode(IoSession ioSession, IoBuffer ioBuffer, ProtocolDecoderOutput protocolDecoderOutput) throws Exception {
        Log.d("SocketService","开始长度="+ioBuffer.remaining());
        //可读内容少于12个字节，不读，返回false，保存缓存，等到下次合并数据再来读
        if (ioBuffer.remaining() < 12) {
            return false;
        }
        if (ioBuffer.remaining() > 1) {
            // mark lets the header be peeked and then rewound, so the whole frame, header
            // included, is copied out below.
            ioBuffer.mark();
            ioBuffer.getInt();
            ioBuffer.getInt();
            int length = ioBuffer.getInt();
            Log.d("SocketService", "data的长度=" + length);
            Log.d("SocketService", "data的剩余=" + ioBuffer.remaining());
            // A negative length cannot be framed, so the session is closed and decoding fails.
            if (length < 0) {
                ioBuffer.reset();
                ioSession.closeNow();
                throw new ProtocolDecoderException("Invalid packet length: " + length);
            }
            // Body not yet complete: rewind to the header and wait for more data.
            if (length > ioBuffer.remaining()) {
                ioBuffer.reset();
                return false;
            }
            ioBuffer.reset();
            int packageLength = length + 12;
            Log.d("SocketService","数据包总长"+packageLength);
            byte[] tlArray = new byte[packageLength];
            ioBuffer.get(tlArray, 0, packageLength);
            IoBuffer data = IoBuffer.allocate(packageLength);
            data.put(tlArray);
            data.flip();
            protocolDecoderOutput.write(tlArray);
            // Returning true makes the cumulative decoder call again for the next frame in the
            // same buffer; e.g. 37 bytes holding one 32-byte frame leave 5, the next call sees
            // fewer than 12 and keeps them.
            if (ioBuffer.remaining() > 0) {
                return true;
            }
        }
        return false;
    }
}
