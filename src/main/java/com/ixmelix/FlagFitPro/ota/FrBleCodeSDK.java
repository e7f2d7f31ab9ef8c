package com.ixmelix.FlagFitPro.ota;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a firmware image of the second chip family for FrBleOTASDK: reads the image file and
 * cuts it into packets that fit one characteristic write.
 */
public class FrBleCodeSDK {

    /**
     * The whole file as bytes.
     */
    public static byte[] readImage(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The image in order, as packets of packetSize bytes (the last one may be shorter).
     */
    public static List<byte[]> split(byte[] image, int packetSize) {
        if (packetSize <= 0) {
            throw new IllegalArgumentException("packetSize must be > 0");
        }
        List<byte[]> packets = new ArrayList<>();
        for (int offset = 0; offset < image.length; offset += packetSize) {
            int len = Math.min(packetSize, image.length - offset);
            byte[] packet = new byte[len];
            System.arraycopy(image, offset, packet, 0, len);
            packets.add(packet);
        }
        return packets;
    }
}
