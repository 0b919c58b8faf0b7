/*
 * Passes already-built IoBuffer frames through unchanged and flushes them; a message of any other
 * type fails at the cast.
 */
package com.seldelin.psbc.service.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MyDataEncoder extends ProtocolEncoderAdapter {
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        IoBuffer buffer = (IoBuffer) message;
        out.write(buffer);
        out.flush();
    }
}
