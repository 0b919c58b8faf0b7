/*
 * Holds a private 2048-byte MINA IoBuffer that is allocated when each instance is created.
 */
package com.seldelin.psbc.service.mina;

import org.apache.mina.core.buffer.IoBuffer;

public class JBuffer {
      private IoBuffer buffer = IoBuffer.allocate(2048);//每个实例的 默认大小

}
