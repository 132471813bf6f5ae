/*
 * Registers the upload, face-match and OCR handlers under their endpoint paths. At construction it
 * fills the shared store's file map with a contract PDF for each company, the APK, and a generated
 * PNG for each primitive "seed/…" value in drivers, escorts and vehicles that is not already
 * stored. Uploads go into that same map under a dated "upload/" path with an id issued by the
 * store. The face-match and OCR handlers read images back from the map by relative path or photo
 * URL, so an image can only be matched or read after it has been stored there.
 */
package com.drarilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.drarilin.stubserver.Store.obj;

/**
 * Stand-in for the app's backend, file side: uploads, and plain stand-ins for OCR and face match
 * (no real recognition). Face match compares the two images reduced to 16x16 grey: score =
 * 100 - mean absolute difference * 100 / 32, so identical images score 100. OCR answers the
 * key=value lines an image carries in its text metadata (PNG tEXt/iTXt chunks, JPEG COM segments),
 * keys being the app's RecognitionResq fields, and fails on an image without them. Also makes the
 * seeded files: portrait images for seeded "seed/…" paths, the contract PDFs and the APK.
 */
final class Media {
    static final String APK_PATH = "apk/driver-app.apk";
    private static final String U = "mwclgpudsf/upload/", O = "octopus-api/";
    private static final List<String> OCR_FIELDS = Arrays.asList("quasiDrivingType", "certificateNo", "name", "sex",
            "address", "birth", "issueDate", "validityPeriod", "expireDate", "national", "id", "validStartDate");
    private final Store store;

    Media(Store store) {
        this.store = store;
        for (String code : store.companies.keySet()) {
            store.files.put(contractPath(code, null), pdf("Transport contract template", "Company: " + code));
        }
        store.files.put(APK_PATH, apk());
        List<JsonObject> seeded = new ArrayList<>(store.drivers.values());
        seeded.addAll(store.escorts);
        seeded.addAll(store.vehicles);
        for (JsonObject o : seeded) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (v.startsWith("seed/") && !store.files.containsKey(v)) store.files.put(v, png(pattern(v)));
            }
        }
    }

    void register(Map<String, StubServer.Api> r) {
        r.put(U + "uploadFile", c -> {
            StubServer.Part p = file(c);
            String url = save(p);
            return obj("status", "SUCCESS", "size", p.data.length, "title", url.substring(url.lastIndexOf('/') + 1),
                    "url", url, "type", url.substring(url.lastIndexOf('.')), "original", p.filename);
        });
        r.put(U + "uploadFiles", c -> {
            if (c.parts.isEmpty() || c.parts.size() > 9) throw new Store.Fail("请上传1到9张图片");
            List<String> urls = new ArrayList<>();
            for (StubServer.Part p : c.parts) urls.add(save(p));
            return obj("state", "SUCCESS", "urls", String.join(",", urls));
        });
        r.put(U + "uploadFile4faceMatch", c -> {
            byte[] source = stored(c.q("sourceUrl"), "未找到本人照片，请先上传头像");
            StubServer.Part p = file(c);
            float score = face(p.data, source);
            return obj("url", save(p), "score", score);
        });
        r.put(O + "faceMatch4App", c -> obj("score", face(stored(c.q("imgUrl1"), "图片不存在"), stored(c.q("imgUrl2"), "图片不存在"))));
        r.put(O + "ocrIdcard4App", c -> {
            boolean front = !"back".equals(c.q("idCardSide"));
            return ocr(stored(c.q("imgUrl"), "图片不存在"), front ? "name" : "issueDate", front ? "id" : "expireDate");
        });
        r.put(O + "ocrDrivingLicense4App", c -> ocr(stored(c.q("imgUrl"), "图片不存在"), "certificateNo", "validStartDate"));
    }

    static String contractPath(String companyCode, String driverCode) {
        return "contract/" + companyCode + (driverCode == null ? "" : "-" + driverCode) + ".pdf";
    }

    // ---- uploads ----

    private static StubServer.Part file(StubServer.Call c) {
        for (StubServer.Part p : c.parts) if ("file".equals(p.name) && p.data.length > 0) return p;
        throw new Store.Fail("请选择要上传的文件");
    }

    private String save(StubServer.Part p) {
        String name = p.filename == null ? "" : p.filename.toLowerCase();
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.'))
                : String.valueOf(p.contentType).contains("png") ? ".png" : ".jpg";
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + store.nextId() + ext;
        store.files.put(path, p.data);
        return path;
    }

    /** A stored file from a relative path or a full photo URL. */
    private byte[] stored(String url, String missing) {
        if (Store.empty(url)) throw new Store.Fail(missing);
        int at = url.indexOf(Store.PHOTO_PREFIX);
        byte[] data = store.files.get(at >= 0 ? url.substring(at + Store.PHOTO_PREFIX.length()) : url.replaceFirst("^/", ""));
        if (data == null) throw new Store.Fail(missing);
        return data;
    }

    // ---- face match stand-in ----

    private static BufferedImage image(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) return img;
        } catch (IOException ignored) {
            // falls through to the failure below
        }
        throw new Store.Fail("图片无法识别，请重新拍摄");
    }

    /** The image averaged down to 16x16 grey levels (0..255). */
    private static double[] grey16(BufferedImage img) {
        double[] sum = new double[256];
        int[] count = new int[256];
        int stepX = Math.max(1, img.getWidth() / 256), stepY = Math.max(1, img.getHeight() / 256);
        for (int y = 0; y < img.getHeight(); y += stepY) {
            for (int x = 0; x < img.getWidth(); x += stepX) {
                int rgb = img.getRGB(x, y), cell = (y * 16 / img.getHeight()) * 16 + x * 16 / img.getWidth();
                sum[cell] += (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000.0;
                count[cell]++;
            }
        }
        for (int i = 0; i < 256; i++) sum[i] = count[i] == 0 ? 0 : sum[i] / count[i];
        return sum;
    }

    static float face(byte[] a, byte[] b) {
        double[] ga = grey16(image(a)), gb = grey16(image(b));
        double diff = 0;
        for (int i = 0; i < 256; i++) diff += Math.abs(ga[i] - gb[i]);
        return (float) Math.max(0, Math.round(1000 - diff / 256 * 1000 / 32) / 10.0);
    }

    // ---- OCR stand-in ----

    private static Object ocr(byte[] data, String... required) {
        Map<String, String> text = metadata(data);
        JsonObject out = new JsonObject();
        for (String k : OCR_FIELDS) if (text.containsKey(k)) out.addProperty(k, text.get(k));
        for (String k : required) if (!out.has(k)) throw new Store.Fail("未能识别证件信息，请手动填写");
        return out;
    }

    /** key=value lines from PNG tEXt/iTXt chunks or JPEG COM segments. */
    static Map<String, String> metadata(byte[] d) {
        List<String> texts = new ArrayList<>();
        if (d.length > 8 && (d[0] & 255) == 0x89 && d[1] == 'P') {
            for (int at = 8; at + 8 <= d.length; ) {
                int len = u16(d, at) << 16 | u16(d, at + 2);
                String type = new String(d, at + 4, 4, StandardCharsets.ISO_8859_1);
                if (len < 0 || at + 8 + len > d.length) break;
                String body = new String(d, at + 8, len, StandardCharsets.UTF_8);
                if (type.equals("tEXt")) texts.add(body.substring(body.indexOf('\0') + 1));
                if (type.equals("iTXt") && body.indexOf('\0') + 1 < body.length() && body.charAt(body.indexOf('\0') + 1) == 0) {
                    texts.add(body.substring(body.lastIndexOf('\0') + 1));
                }
                at += 12 + len;
            }
        } else if (d.length > 4 && (d[0] & 255) == 0xFF && (d[1] & 255) == 0xD8) {
            for (int at = 2; at + 4 <= d.length && (d[at] & 255) == 0xFF; ) {
                int marker = d[at + 1] & 255, len = u16(d, at + 2);
                if (marker == 0xDA || marker == 0xD9 || at + 2 + len > d.length) break;
                if (marker == 0xFE) texts.add(new String(d, at + 4, len - 2, StandardCharsets.UTF_8));
                at += 2 + len;
            }
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String t : texts) {
            for (String line : t.split("[\r\n]+")) {
                int eq = line.indexOf('=');
                if (eq > 0) out.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return out;
    }

    private static int u16(byte[] d, int at) {
        return (d[at] & 255) << 8 | (d[at + 1] & 255);
    }

    // ---- generated files ----

    /** A deterministic picture for a seeded path: an oval "face" of seeded size and place on a seeded background. */
    private static BufferedImage pattern(String seed) {
        Random r = new Random(seed.hashCode());
        int bg = r.nextInt(0x808080) + (r.nextBoolean() ? 0x7F7F7F : 0), fg = 0xFFFFFF - bg;
        double cx = 35 + r.nextInt(50), cy = 50 + r.nextInt(60), rx = 20 + r.nextInt(25), ry = 30 + r.nextInt(30);
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                double dx = (x - cx) / rx, dy = (y - cy) / ry;
                img.setRGB(x, y, dx * dx + dy * dy < 1 ? fg : bg);
            }
        }
        return img;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF showing the given lines (ASCII; other characters become '?'). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 20 TL\n");
        for (String l : lines) text.append('(').append(l.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '\n");
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A placeholder APK: a zip archive with a note, enough for a download to complete. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("Placeholder package served by the stand-in backend.\n".getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
