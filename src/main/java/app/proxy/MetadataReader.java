package app.proxy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * Reads the emoji metadata a font carries: the "Emji" entry of its OpenType "meta" table.
 */
public final class MetadataReader {
    private static final int META_TAG = 0x6d657461; // "meta"
    private static final int EMOJI_TAG = 0x456d6a69; // "Emji"

    public static ByteBuffer readMetadata(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        // The table directory: 12 bytes of header, then 16-byte records of tag, checksum, offset
        // and length.
        int numTables = buffer.getShort(4) & 0xffff;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) != META_TAG) {
                continue;
            }
            int meta = buffer.getInt(record + 8);
            // The meta table: version, flags, reserved, map count, then 12-byte maps of tag,
            // offset from the table start and length.
            int maps = buffer.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + j * 12;
                if (buffer.getInt(map) == EMOJI_TAG) {
                    buffer.position(meta + buffer.getInt(map + 4));
                    buffer.limit(buffer.position() + buffer.getInt(map + 8));
                    return buffer.slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
