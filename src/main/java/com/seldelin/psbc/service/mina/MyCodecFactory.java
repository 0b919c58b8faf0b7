/*
 * Supplies the MINA codec filter with one encoder and one decoder. Both are created once in the
 * constructor and returned for every session. Because the same decoder object is shared across
 * sessions, it must keep no per-session fields; CumulativeProtocolDecoder stores its accumulated
 * bytes in the session instead.
 */
package com.seldelin.psbc.service.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class MyCodecFactory implements ProtocolCodecFactory{

    private MyDataEncoder encoder;

    private MyDataDecoder decoder;


    public MyCodecFactory() {
        encoder = new MyDataEncoder();
        decoder = new MyDataDecoder();
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession ioSession) throws Exception {
        return decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession ioSession) throws Exception {
        return encoder;
    }

}
