/*
 * Stand-in for Qiniu's upload host (form upload: multipart "file" + optional "key", answered with
 * {"key", "hash"}, the hash being Qiniu's etag of the bytes) and for the public file host that
 * serves what was uploaded (voucher and image URLs). Files are kept in memory.
 *   POST /files/upload   multipart file (+ key)  -> {"key": ..., "hash": ...}
 *   GET  /files/<key>                            -> the stored bytes
 */
package stubs.servers.http;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Part;
import stubs.servers.HttpStandIn.Response;

public final class Files {

    /** One stored file. */
    public static final class Stored {
        public final byte[] bytes;
        public final String contentType;

        Stored(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final Map<String, Stored> STORE = new ConcurrentHashMap<>();

    private Files() {
    }

    public static void register(HttpStandIn s) {
        s.route("/files", r -> {
            if (r.method.equals("POST") && r.path.equals("/upload")) {
                Part part = r.anyFile("file");
                if (part == null) {
                    return Response.error(400, "file is empty").header("X-Reqid", reqId());
                }
                String hash = etag(part.bytes);
                String key = r.param("key");
                if (key == null || key.isEmpty()) {
                    key = hash; // Qiniu names a file by its hash when no key is given
                }
                put(key, part.bytes, part.contentType);
                JSONObject answer = new JSONObject(true);
                answer.put("key", key);
                answer.put("hash", hash);
                return Response.json(answer).header("X-Reqid", reqId());
            }
            if (r.method.equals("GET") || r.method.equals("HEAD")) {
                String key = URLDecoder.decode(r.path.substring(1), StandardCharsets.UTF_8);
                Stored f = get(key);
                if (f == null) {
                    return Response.error(404, "no file under key " + key);
                }
                return Response.bytes(f.contentType, f.bytes);
            }
            return null;
        });
    }

    public static void put(String key, byte[] bytes, String contentType) {
        String type = contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
        STORE.put(key, new Stored(bytes, type));
    }

    public static Stored get(String key) {
        return STORE.get(key);
    }

    /** Qiniu's etag: url-safe Base64 of 0x16 + SHA-1 (up to 4 MiB), or 0x96 + SHA-1 of the 4 MiB blocks' SHA-1s. */
    public static String etag(byte[] data) {
        int block = 4 * 1024 * 1024;
        byte[] digest;
        byte prefix;
        if (data.length <= block) {
            digest = sha1(data, 0, data.length);
            prefix = 0x16;
        } else {
            int blocks = (data.length + block - 1) / block;
            byte[] all = new byte[blocks * 20];
            for (int i = 0; i < blocks; i++) {
                int off = i * block;
                System.arraycopy(sha1(data, off, Math.min(block, data.length - off)), 0, all, i * 20, 20);
            }
            digest = sha1(all, 0, all.length);
            prefix = (byte) 0x96;
        }
        byte[] out = new byte[21];
        out[0] = prefix;
        System.arraycopy(digest, 0, out, 1, 20);
        return Base64.getUrlEncoder().encodeToString(out);
    }

    private static byte[] sha1(byte[] data, int off, int len) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, off, len);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reqId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
