package app.packet;

/**
 * Header of a pay-code socket packet: three big-endian ints (type, user id, body length), 12 bytes,
 * followed by the JSON body.
 */
public class PacketHeader {
    public int type;
    public int userId;
    public int length;

    @Override
    public String toString() {
        return "PacketHeader{type=" + type + ", userId=" + userId + ", length=" + length + "}";
    }
}
