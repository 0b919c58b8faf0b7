/*
 * Supplies the MINA codec filter with one PacketEncoder and one PacketDecoder, created once per
 * factory and returned for every session whatever session is passed in.
 */
package app.socket;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class PacketCodecFactory implements ProtocolCodecFactory {

    private PacketEncoder encoder;      //编码器
    private PacketDecoder decoder;      //解码器

    public PacketCodecFactory() {
        encoder = new PacketEncoder();
        decoder = new PacketDecoder();
    }
    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }
    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

}
