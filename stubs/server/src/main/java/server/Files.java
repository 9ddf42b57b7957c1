// Stand-in for the app's backend API: photo uploads, upload tokens, and serving images (uploaded
// ones, and plain one-colour PNGs for the seeded photo paths).
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** imgUpload, getUploadToken.json, GET /upload/... and /img/... */
final class Files {
    private Files() {
    }

    static void register(BackendServer s) {
        s.route("/WRHAgent/imgUpload", Files::upload);
        s.route("/WRHMerchant/appComm/getUploadToken.json", Files::uploadToken);
    }

    static boolean isImagePath(String path) {
        return path.startsWith("/upload/") || path.startsWith("/img/");
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    /** Stored upload bytes, a generated PNG for a seeded photo path, or null. */
    static byte[] image(State st, String path) {
        byte[] stored = st.uploads.get(path);
        if (stored != null) {
            return stored;
        }
        if (isSeededPhoto(st, path)) {
            return png(path.hashCode());
        }
        return null;
    }

    private static boolean isSeededPhoto(State st, String path) {
        for (State.Community c : st.communities.values()) {
            if (c.photo.equals(path)) {
                return true;
            }
        }
        for (State.Shop s : st.shops.values()) {
            if (s.photo.equals(path)) {
                return true;
            }
        }
        for (State.User u : st.users.values()) {
            if (u.photo.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps each part that has a filename (photo0..N, in that order); data.imgpath = the paths, comma-joined. */
    private static Reply upload(Req r) {
        State.Agent a = r.agent();
        List<Req.FilePart> parts = new ArrayList<>(r.files);
        if (parts.isEmpty()) {
            return Reply.fail(0, "没有收到图片");
        }
        parts.sort(Comparator.comparingInt(p -> photoIndex(p.name)));
        StringBuilder paths = new StringBuilder();
        for (Req.FilePart p : parts) {
            if (p.bytes.length == 0) {
                return Reply.fail(0, "图片为空:" + p.filename);
            }
            String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
            String path = "/upload/" + a.id + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12)
                    + ext.toLowerCase();
            r.state.uploads.put(path, p.bytes);
            if (paths.length() > 0) {
                paths.append(',');
            }
            paths.append(path);
        }
        return Reply.ok("上传成功", Json.obj("imgpath", paths.toString()));
    }

    private static int photoIndex(String name) {
        String digits = name.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static Reply uploadToken(Req r) {
        r.agent("userId");
        String token = "up" + UUID.randomUUID().toString().replace("-", "");
        r.state.uploadTokens.add(token);
        return Reply.ok("获取成功", Json.obj("token", token));
    }

    /** A 16×16 PNG of one colour picked from the seed. */
    static byte[] png(int seed) {
        int size = 16;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", z.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
