/*
 * Writes each outgoing message straight through as an IoBuffer and flushes; messages must already
 * be flipped buffers, and any other type fails the cast.
 */
package app.socket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class PacketEncoder extends ProtocolEncoderAdapter {

    @Override
    public void encode(IoSession ioSession, Object o, ProtocolEncoderOutput protocolEncoderOutput) throws Exception {
        protocolEncoderOutput.write((IoBuffer)o);
        protocolEncoderOutput.flush();
    }
}
