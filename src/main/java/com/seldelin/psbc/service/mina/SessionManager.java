/*
 * Process-wide holder for the current MINA session, through which prebuilt frames are sent.
 * setSession replaces the session or clears it. sendBuffer reads the volatile field once into a
 * local, so a concurrent clear can't null it between the check and the write. When no session is
 * set, the frame is dropped without notice.
 */
package com.seldelin.psbc.service.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class SessionManager {
    private static SessionManager instance;

    private volatile IoSession session;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setSession(IoSession session) {
        this.session = session;
    }



    public void sendBuffer(IoBuffer buffer){
        IoSession s = session;
        if (s != null) {
            // Flip makes a freshly filled MsgUtil buffer readable; a buffer that was already
            // flipped would end up with no readable bytes.
            buffer.flip();// 反转
            s.write(buffer);
        }
    }



}
