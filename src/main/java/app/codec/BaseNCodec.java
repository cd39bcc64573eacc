/*
 * Abstract base for block codecs: subclasses supply encodeBlock, decodeBlock and isInAlphabet, and
 * this class runs them over a fresh CodecState for each call, then copies out what they produced.
 * Subclasses write into CodecState.buffer, which ensureBufferSize grows, and advance pos.
 * readResults drains from readPos and drops the buffer once it is fully read. The block sizes and
 * line settings fixed in the constructor drive getEncodedLength's size estimate.
 */
package app.codec;

import java.util.Arrays;

public abstract class BaseNCodec {
    protected final byte defaultPad;
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int lineSeparatorSize;
    private final int unencodedBlockSize;
    protected final byte pad;

    /**
     * Per-call work state that encode and decode hand to the subclass block methods; pos is the
     * next write index in buffer and readPos the next read index, so pos - readPos is what
     * available reports.
     */
    static class CodecState {
        int ibitWorkArea;
        long lbitWorkArea;
        byte[] buffer;
        int currentLinePos;
        boolean eof;
        int modulus;
        int pos;
        int readPos;

        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", getClass().getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), Integer.valueOf(this.readPos));
        }
    }

    protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorSize) {
        // Uses 61 as the pad byte.
        this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorSize, (byte) 61);
    }

    private byte[] resizeBuffer(CodecState codecState) {
        byte[] buffer = codecState.buffer;
        if (buffer == null) {
            // A first allocation restarts both indexes at 0; a later one doubles the length and
            // keeps pos and readPos, so unread bytes stay where they were.
            codecState.buffer = new byte[getDefaultBufferSize()];
            codecState.pos = 0;
            codecState.readPos = 0;
        } else {
            byte[] resized = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, resized, 0, buffer.length);
            codecState.buffer = resized;
        }
        return codecState.buffer;
    }

    abstract void decodeBlock(byte[] input, int offset, int length, CodecState codecState);

    public byte[] decode(String str) {
        return decode(StringBytes.getBytesUtf8(str));
    }

    abstract void encodeBlock(byte[] input, int offset, int length, CodecState codecState);

    protected byte[] ensureBufferSize(int size, CodecState codecState) {
        byte[] buffer = codecState.buffer;
        // The buffer grows at most once per call, and only when fewer than size bytes are free
        // after pos.
        return (buffer == null || buffer.length < codecState.pos + size) ? resizeBuffer(codecState) : buffer;
    }

    protected abstract boolean isInAlphabet(byte value);

    int available(CodecState codecState) {
        return codecState.buffer != null ? codecState.pos - codecState.readPos : 0;
    }

    protected boolean containsAlphabetOrPad(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        for (byte value : bytes) {
            // Stops at the first byte that equals pad or is in the subclass alphabet; a null or
            // empty array gives false.
            if (this.pad == value || isInAlphabet(value)) {
                return true;
            }
        }
        return false;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    public long getEncodedLength(byte[] bytes) {
        int length = bytes.length;
        int blockSize = this.unencodedBlockSize;
        // Rounds up to whole blocks: for 10 bytes with unencoded blocks of 3 and encoded blocks of
        // 4, blocks = 12 / 3 = 4 and encodedLength = 16.
        long blocks = ((length + blockSize) - 1) / blockSize;
        long encodedLength = blocks * this.encodedBlockSize;
        int lineLen = this.lineLength;
        // Adds one separator per started line: with lineLength 8 and separator size 2, 16 encoded
        // bytes give (8 + 16 - 1) / 8 = 2 separators, for 20 in all.
        return lineLen > 0 ? encodedLength + (this.lineSeparatorSize * (((lineLen + encodedLength) - 1) / lineLen)) : encodedLength;
    }

    int readResults(byte[] target, int offset, int length, CodecState codecState) {
        byte[] buffer = codecState.buffer;
        if (buffer == null) {
            // With no buffer, -1 signals that eof is set and 0 that nothing is pending yet.
            return codecState.eof ? -1 : 0;
        }
        int count = Math.min(available(codecState), length);
        System.arraycopy(codecState.buffer, codecState.readPos, target, offset, count);
        int readPos = codecState.readPos + count;
        codecState.readPos = readPos;
        if (readPos >= codecState.pos) {
            // Once everything written has been read, the buffer is released, so the next call sees
            // null.
            codecState.buffer = null;
        }
        return count;
    }

    protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorSize, byte pad) {
        // defaultPad is always 61, whatever pad is passed.
        this.defaultPad = 61;
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Line length is rounded down to a whole number of encoded blocks, e.g. 75 with blocks of
        // 4 becomes 72; it becomes 0 when either length or separator size is not positive.
        this.lineLength = (lineLength <= 0 || lineSeparatorSize <= 0) ? 0 : (lineLength / encodedBlockSize) * encodedBlockSize;
        this.lineSeparatorSize = lineSeparatorSize;
        this.pad = pad;
    }

    public byte[] encode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // Null and empty input come back as the same reference, not a new array.
            return bytes;
        }
        CodecState codecState = new CodecState();
        encodeBlock(bytes, 0, bytes.length, codecState);
        // The second call, with length -1, follows the whole input on the same state; the size is
        // read only after it returns.
        encodeBlock(bytes, 0, -1, codecState);
        int size = codecState.pos - codecState.readPos;
        byte[] result = new byte[size];
        readResults(result, 0, size, codecState);
        return result;
    }

    public byte[] decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        CodecState codecState = new CodecState();
        decodeBlock(bytes, 0, bytes.length, codecState);
        decodeBlock(bytes, 0, -1, codecState);
        int size = codecState.pos;
        byte[] result = new byte[size];
        readResults(result, 0, size, codecState);
        return result;
    }
}
