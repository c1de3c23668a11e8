// Part of the Fenrofen camera SDK stand-ins (FenrofenDeviceController): G.711 u-law to 16-bit PCM/WAV file decoding.
package com.fenrofen.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class G711 {

    private static final int SAMPLE_RATE = 8000;

    private G711() {
    }

    /** The 16-bit linear value of one u-law byte (ITU-T G.711). */
    static short ulawToLinear(byte ulaw) {
        int u = ~ulaw & 0xFF;
        int t = ((u & 0x0F) << 3) + 0x84;
        t <<= (u & 0x70) >> 4;
        return (short) ((u & 0x80) != 0 ? (0x84 - t) : (t - 0x84));
    }

    static void decodeFile(File in, File out, boolean wav) throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try (InputStream input = new BufferedInputStream(new FileInputStream(in))) {
            int b;
            while ((b = input.read()) != -1) {
                short sample = ulawToLinear((byte) b);
                pcm.write(sample & 0xFF);
                pcm.write((sample >> 8) & 0xFF);
            }
        }
        try (OutputStream output = new BufferedOutputStream(new FileOutputStream(out))) {
            if (wav) {
                writeWavHeader(output, pcm.size());
            }
            pcm.writeTo(output);
        }
    }

    private static void writeWavHeader(OutputStream out, int dataSize) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, 36 + dataSize);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, byteRate);
        writeShort(out, 2);
        writeShort(out, 16);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataSize);
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
