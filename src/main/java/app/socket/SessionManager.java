/*
 * Holds the current connection as a lazily created singleton, so code that did not open the socket
 * can send on it and decide whether a reconnect is wanted. SocketClient.connect stores each new
 * session through setSession, which also clears the closing flag; close sets that flag so
 * shouldReconnect stays false until the next successful connect.
 */
package app.socket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class SessionManager {
    private volatile boolean closing = false;
    private static SessionManager instance;
    private volatile IoSession session;
    private SessionManager(){

    }

    public static SessionManager getInstance(){
        if(instance == null){
            synchronized (SessionManager.class){
                if(instance == null){
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }


    public void closeSession(){
        if(isConnected()) {
            session.closeNow();
        }
    }

    public boolean isConnected(){
        return session != null && session.isConnected() &&!session.isClosing();
    }

    public void close(){
        closing = true;
        closeSession();
        session = null;
    }

    public void setSession(IoSession session){
        this.session = session;
        // 连接成功后重置 closing 标志
        this.closing = false;
    }

    /**
     * 检查是否应该重连
     * 只有在未主动关闭且当前未连接时才应该重连
     * @return true表示应该重连，false表示不应该重连
     */
    public boolean shouldReconnect() {
        // True only when no deliberate close is pending and the stored session is absent,
        // disconnected or closing.
        return !closing && !isConnected();
    }

    public void send(IoBuffer b){
        // Reads the field once so a concurrent close that nulls it cannot land between the check
        // and the write; when not connected the buffer is silently dropped.
        IoSession s = session;
        if(s != null && s.isConnected() && !s.isClosing()) {
            // The buffer must arrive unflipped, as PacketBuilder returns it: flip sets the limit
            // to the written end and rewinds to zero.
            b.flip();
            s.write(b);
        }
    }

}
