package com.fenvovel.map.engine;

import java.io.Writer;

/**
 * <p>
 * Writer handed to the GL debug helper. It collects the written characters
 * line by line and discards each completed line.
 * </p>
 */
final class LogWriter extends Writer {

    /**
     * Discards the pending line.
     */
    @Override
    public final void close() {
	flushLine();
    }

    /**
     * Discards the pending line.
     */
    @Override
    public final void flush() {
	flushLine();
    }

    /**
     * Appends the characters to the buffer; a newline ends the line.
     * 
     * @param buf
     *                the characters to write
     * @param offset
     *                offset of the first character to be written
     * @param count
     *                count of characters to be written
     */
    @Override
    public final void write(char[] buf, int offset, int count) {
	// Reads count characters starting at offset. A newline completes the line and is not buffered;
	// any other character, '\r' included, is kept.
	for (int i = 0; i < count; i++) {
	    char c = buf[offset + i];
	    if (c == '\n') {
		flushLine();
	    } else {
		buffer.append(c);
	    }
	}
    }

    /**
     * Clears the completed line.
     */
    private void flushLine() {
	// Nothing to clear for an empty line.
	if (buffer.length() > 0) {
	    buffer.delete(0, buffer.length());
	}
    }

    /**
     * The characters of the current line.
     */
    private StringBuilder buffer = new StringBuilder();
}
