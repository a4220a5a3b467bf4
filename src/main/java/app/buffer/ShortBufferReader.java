/*
 * Reads 16-bit values at offset plus n from a ByteBuffer, returning 0 once n reaches limit;
 * construction also makes sure a default BufferPool exists.
 */
package app.buffer;

import pool.BufferPool;

import java.nio.ByteBuffer;

public class ShortBufferReader {
    public ByteBuffer buffer;
    public int limit;
    public int offset;
    public int count;

    public ShortBufferReader() {
        if (BufferPool.defaultInstance == null) {
            BufferPool.defaultInstance = new BufferPool(1);
        }
    }

    public final int readShort(int n) {
        return (n < this.limit) ? this.buffer.getShort(this.offset + n) : 0;
    }
}
