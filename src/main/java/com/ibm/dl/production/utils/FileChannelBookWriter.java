package com.ibm.dl.production.utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Writes the text of an IdML book, in UTF-8, to a file channel.
 */
public class FileChannelBookWriter {

    private final FileChannel channel;

    private FileChannelBookWriter(final FileChannel channel) {
        this.channel = channel;
    }

    public static FileChannelBookWriter create(final FileChannel channel) {
        return new FileChannelBookWriter(channel);
    }

    public void write(final String text) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
    }

    /** Closes the channel, and with it the file. */
    public void close() throws IOException {
        channel.close();
    }
}
