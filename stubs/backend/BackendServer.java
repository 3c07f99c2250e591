// Stand-in for the app's backend (the real server can't be had): a small HTTP server on 127.0.0.1 that answers
// the app's PortCall requests and keeps its SaveClip uploads. It decodes the body with the app's own CipherUtils
// scheme (hex of AES/ECB/PKCS5, fixed key before login, the member's PortPassword after), keeps its state in memory,
// and answers each Port from the request's own values, as XML, or as JSON with DataType=1. Unknown Ports get a
// failure that the app shows. Start it with: mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer
// [-Dbackend.port=8080]
package backend;

import com.ixdarix.knowchat.utils.CipherUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class BackendServer {
    public static final String FIXED_KEY = "ABCDEFGHIJK12345";

    final Ports ports = new Ports();
    private HttpServer http;

    /** One decoded request: its Port, the elements of its XML body and the member that its CheckCode names. */
    static class Call {
        String port;
        boolean json;
        Map<String, String> fields = new HashMap<>();
        Ports.Member member;
        String host;

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    /** A reply: ReturnFlag, ReturnText, then fields in order; a value is a String or a List of Maps. */
    static class Reply extends LinkedHashMap<String, Object> {
        static Reply success(String text) {
            Reply r = new Reply();
            r.put("ReturnFlag", "#SUCCESS#");
            r.put("ReturnText", "#SUCCESS#$" + text + "$");
            return r;
        }

        static Reply failure(String code, String text) {
            Reply r = new Reply();
            r.put("ReturnFlag", "#FAILURE#$" + code + "$");
            r.put("ReturnText", "#FAILURE#$" + text + "$");
            return r;
        }

        Reply with(String name, Object value) {
            put(name, value == null ? "" : value);
            return this;
        }
    }

    /**
     * A list whose XML items have their own element name (e.g. People in Peoples) instead of Item; an item is a map
     * of fields, or a plain text.
     */
    static class Items extends java.util.ArrayList<Object> {
        final String item;

        Items(String item, List<?> list) {
            super(list);
            this.item = item;
        }
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The code that AuthCodeMakeVest "sent" to this phone number, as a text message would show it. */
    public String sentCode(String phoneNumber) {
        return ports.codes.get(phoneNumber);
    }

    /** Where SaveClip keeps the uploaded files, one folder per business type (KCSaveClip/<type>/<member>_<name>). */
    static final java.nio.file.Path CLIPS = java.nio.file.Paths.get(System.getProperty("backend.clips",
            System.getProperty("java.io.tmpdir") + "/knowchat-clips"));

    /** The address of the photo certification's sample pose, a placeholder picture kept beside this file. */
    static final String CERT_SAMPLE = "/CertSample.png";

    /** A QR code of the text as a PNG, a module of 8 pixels each. */
    static byte[] qrCode(String text) throws IOException {
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(bits.getWidth() * 8,
                    bits.getHeight() * 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, bits.get(x / 8, y / 8) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/SaveClip")) {
            saveClip(exchange);
            return;
        }
        if (path.startsWith("/KCSaveClip/")) {
            java.nio.file.Path file = CLIPS.resolve(path.substring("/KCSaveClip/".length())).normalize();
            boolean kept = file.startsWith(CLIPS) && java.nio.file.Files.isRegularFile(file);
            send(exchange, kept ? 200 : 404, kept ? java.nio.file.Files.readAllBytes(file) : new byte[0]);
            return;
        }
        if (path.equals(CERT_SAMPLE)) {
            send(exchange, 200, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend" + CERT_SAMPLE)));
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/QRCode")) { // the invite QR image that MemberQRCodeQuery names: the member's invite page
            send(exchange, 200, qrCode(WalletPorts.invitePage(query.getOrDefault("InviteID", ""))));
            return;
        }
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Call call = new Call();
        call.port = query.getOrDefault("Port", "");
        call.host = exchange.getRequestHeaders().getFirst("Host");
        call.json = "1".equals(query.get("DataType"));
        String checkMember = query.getOrDefault("CheckCode", "").split(";")[0];
        call.member = ports.byId.get(checkMember);
        String key = FIXED_KEY;
        String xml = raw;
        if (!raw.isEmpty()) {
            // The member's PortPassword first, then the fixed key: the app signs with either
            xml = decrypt(raw, call.member == null ? null : call.member.portPassword);
            if (xml != null) {
                key = call.member.portPassword;
            } else {
                xml = decrypt(raw, FIXED_KEY);
            }
        }
        Reply reply;
        if (xml == null) {
            reply = Reply.failure("Parameter_Error", "请求无法解密");
        } else {
            parseBody(xml, call.fields);
            if (call.member == null) {
                // requests sent before the session key exists name their member in the body
                call.member = ports.byId.get(call.get("MemberID"));
            }
            reply = ports.answer(call);
        }
        byte[] out;
        try {
            out = CipherUtils.aesEncrypt(call.json ? toJson(reply) : toXml(call.port, reply), key).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, 200, out);
    }

    private static void send(HttpExchange exchange, int status, byte[] out) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * An upload (FileUploader): the body is the hex of the AES of the file's Base64, with the fixed key for an
     * avatar and the member's PortPassword else. The file is kept under its business type; the reply, in the same
     * key, gives its address (ClipUrl).
     */
    private void saveClip(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Ports.Member member = ports.byId.get(query.getOrDefault("MemberID", ""));
        String type = query.getOrDefault("BusinessType", "").replaceAll("[^A-Za-z]", "");
        String name = query.getOrDefault("FileName", "").replaceAll("[^A-Za-z0-9._-]", "");
        String key = "IconImageClip".equals(type) ? "YOUR_16_BYTE_KEY" : member == null ? FIXED_KEY : member.portPassword;
        String base64 = decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim(), key);
        Reply reply;
        if (member == null || type.isEmpty() || name.isEmpty() || base64 == null) {
            reply = Reply.failure("Parameter_Error", "上传失败");
        } else {
            String clip = type + "/" + member.memberId + "_" + name;
            java.nio.file.Files.createDirectories(CLIPS.resolve(type));
            java.nio.file.Files.write(CLIPS.resolve(clip), java.util.Base64.getMimeDecoder().decode(base64));
            reply = Reply.success("上传成功").with("ClipUrl", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/KCSaveClip/" + clip);
        }
        try {
            send(exchange, 200, CipherUtils.aesEncrypt(toXml("SaveClip", reply), key).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String decrypt(String hex, String key) {
        if (key == null) {
            return null;
        }
        try {
            return CipherUtils.aesDecrypt(hex, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** Every leaf element of the body by its name (the first one wins); the root's name is the pack's. */
    static void parseBody(String xml, Map<String, String> fields) {
        if (xml.startsWith("{")) {
            parseJsonBody(xml, fields);
            return;
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // errors become exceptions, unprinted
            Element root = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            collect(root, fields);
        } catch (Exception e) {
            // an unreadable body leaves no fields: the Port answers as for empty values
        }
    }

    /** A Gson-packed body (DataType=1 requests): each field under its element name (first letter upper case). */
    private static void parseJsonBody(String json, Map<String, String> fields) {
        try {
            for (Map.Entry<String, com.google.gson.JsonElement> e
                    : com.google.gson.JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    String name = e.getKey();
                    fields.putIfAbsent(Character.toUpperCase(name.charAt(0)) + name.substring(1),
                            e.getValue().getAsString().trim());
                }
            }
        } catch (Exception e) {
            // an unreadable body leaves no fields
        }
    }

    private static void collect(Element element, Map<String, String> fields) {
        boolean leaf = true;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                leaf = false;
                collect((Element) n, fields);
            }
        }
        if (leaf) {
            // a repeated element is kept as Name, Name#2, Name#3...
            String name = element.getTagName(), key = name;
            for (int n = 2; fields.containsKey(key); n++) {
                key = name + "#" + n;
            }
            fields.put(key, element.getTextContent().trim());
        }
    }

    static String toXml(String port, Reply reply) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append('<').append(port).append("ToPack>");
        appendXml(sb, reply);
        return sb.append("</").append(port).append("ToPack>").toString();
    }

    @SuppressWarnings("unchecked")
    private static void appendXml(StringBuilder sb, Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            sb.append('<').append(e.getKey()).append('>');
            if (e.getValue() instanceof List) {
                String name = e.getValue() instanceof Items ? ((Items) e.getValue()).item : "Item";
                for (Object item : (List<Object>) e.getValue()) {
                    sb.append('<').append(name).append('>');
                    if (item instanceof Map) {
                        appendXml(sb, (Map<String, Object>) item);
                    } else {
                        sb.append(escape(String.valueOf(item)));
                    }
                    sb.append("</").append(name).append('>');
                }
            } else {
                sb.append(escape(String.valueOf(e.getValue())));
            }
            sb.append("</").append(e.getKey()).append('>');
        }
    }

    /** JSON as the app's Gson packs read it: each element name with its first letter in lower case. */
    @SuppressWarnings("unchecked")
    static String toJson(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String name = e.getKey();
            sb.append(quote(Character.toLowerCase(name.charAt(0)) + name.substring(1))).append(':');
            if (e.getValue() instanceof List) {
                sb.append('[');
                List<Object> list = (List<Object>) e.getValue();
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    sb.append(i > 0 ? "," : "").append(item instanceof Map ? toJson((Map<String, Object>) item) : quote(String.valueOf(item)));
                }
                sb.append(']');
            } else if (e.getValue() instanceof Map) {
                sb.append(toJson((Map<String, Object>) e.getValue()));
            } else {
                sb.append(quote(String.valueOf(e.getValue())));
            }
        }
        return sb.append('}').toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(Integer.getInteger("backend.port", 8080));
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
