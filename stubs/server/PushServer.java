/*
 * Stand-in for the push server that the push library (com.elvevan.android.push_lite) talks to over HTTP.
 * The real server can't be had here; this small program takes its place for runs and tests. It is not part
 * of the library's build (pom.xml leaves stubs/server out). Plain JDK, one file:
 *
 *     java stubs/server/PushServer.java PORT
 *
 * It listens on 127.0.0.1:PORT, keeps all state in memory (gone when it stops) and prints one line per
 * request. Paths are matched by their ending, so a server URL with a path (http://127.0.0.1:PORT/bank) works.
 *
 *   POST .../service/device/registerPushDevice   {"deviceAddress":{"deviceAddress":S}?, "pushDeviceInfo":{..}}
 *        -> {"deviceAddress":{"deviceAddress":S}}   (keeps the device info and its pushAddresses as tokens;
 *           the address sent, else the one bound to the device uid, else a new one)
 *   POST .../service/messages/resetNewMessageCounter   {"deviceAddress":{..}} -> {}
 *   POST .../service/inbox/send   {"deviceAddress":{..},"content":S,"systemType":B}
 *        -> {"messageId":S,"sentAt":{"millis":L}}
 *   POST .../service/messages/sync, .../syncWithEnrichment
 *        {"batchSize":N,"deviceAddress":{..},"sessionKey":S?,"syncToken":S?, "latitude":S?,"longitude":S?}
 *        -> {"needYetAnotherRequest":B,"nextSyncToken":S,"pushMessage":[PushMessageDto],"readMessageId":[S],
 *            "needSessionKey":false}
 *        PushMessageDto: {"messageId","fullMessage"?,"shortMessage","read","secured","sentAt":{"millis":L},
 *                         "sessionKey"?,"pushAttributes"?:{S:S}}
 *        The token is "<messages given>.<reads given>"; "null" or none starts from the beginning.
 *   POST .../service/messages/pushReceived   {"deviceAddress":{..},"lib":S,"serverMessageId":[S]} -> {}
 *   POST .../service/messages/received       {"deviceAddress":{..},"receivedMessageId":[S]} -> {}
 *   POST .../service/messages/read           {"deviceAddress":{..},"readMessageId":[S]} -> {}
 *   POST .../device-analytic/manageSettings  {"pushDeviceInfo":{..}} -> {"deviceSettings":{"sendRemoteEvents":true}}
 *   POST .../device-analytic/acceptEvent     {"event":{..},"pushDeviceInfo":{..}} -> {}
 *   GET  .../images/NAME.png   a 64x64 PNG in one colour made from NAME
 *
 * Errors come in the two forms the library reads. A well-formed call that is refused gets HTTP 200 with
 * {"serviceError":CODE} (the library turns such a body into a failure): NEED_NEW_DEVICE_UID when a device uid
 * is empty or bound to another installation id, DEVICE_ADDRESS_INVALID for an address this server did not give
 * out. A malformed call gets an HTTP error with {"systemError":{"errorCode":CODE,"errorDescription":S}}:
 * BAD_REQUEST (400), NOT_FOUND (404), METHOD_NOT_ALLOWED (405), INTERNAL_ERROR (500).
 *
 * For tests and the example, not called by the library:
 *   GET  /debug/state   the whole state as JSON
 *   POST /debug/send    {"deviceAddress":S,"shortMessage":S,"fullMessage":S?,"pushAttributes":{S:S}?,
 *                        "sessionKey":S?,"secured":B?,"ps":S?}
 *        -> {"messageId":S,"sentAt":{"millis":L},"push":{the data keys a push service would deliver}}
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Each request enters handle: image paths are answered outside the lock from a per-name PNG cache,
 * and every other request is routed while holding the server's monitor, so the device maps, event
 * list and message counter are touched by one pool thread at a time. Endpoint methods find the
 * Device by its address, append to its lists and return plain maps that Json.write turns into the
 * body. A refusal is thrown as a Fail carrying its status and body, other runtime exceptions
 * become a 500, and every request is logged once with its note.
 */
public class PushServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubs/server/PushServer.java PORT");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(args[0]);
        PushServer state = new PushServer();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", state::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("push server stand-in listening on http://127.0.0.1:" + port);
    }

    // ---- state ----

    static final class Device {
        final String address;
        String deviceUid;
        String installationUid;
        Object info;
        Map<String, String> tokens = new LinkedHashMap<>();
        int registrations;
        int newMessages;
        String sessionKey;
        String latitude;
        String longitude;
        final List<Message> messages = new ArrayList<>();
        final List<String> readLog = new ArrayList<>();
        final List<String> received = new ArrayList<>();
        final List<Map<String, Object>> pushReceived = new ArrayList<>();

        Device(String address) {
            this.address = address;
        }
    }

    static final class Message {
        String id;
        String shortMessage;
        String fullMessage;
        Map<String, Object> pushAttributes;
        String sessionKey;
        boolean secured;
        boolean systemType;
        long sentAt;
        boolean read;
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, String> addressByUid = new HashMap<>();
    private final List<Object> events = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private long lastMessageId = 1000;

    /** A refused or malformed request: the status and the error body to answer with. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body, String note) {
            super(note);
            this.status = status;
            this.body = body;
        }

        static Fail service(String code, String note) {
            return new Fail(200, map("serviceError", code), code + ": " + note);
        }

        static Fail system(int status, String code, String description) {
            return new Fail(status, map("systemError", map("errorCode", code, "errorDescription", description)),
                    code + ": " + description);
        }

        static Fail bad(String description) {
            return system(400, "BAD_REQUEST", description);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String[] note = {""};
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.contains("/images/")) {
                if (!method.equals("GET")) throw Fail.system(405, "METHOD_NOT_ALLOWED", "GET only");
                out = image(path.substring(path.lastIndexOf("/images/") + 8));
                type = "image/png";
                note[0] = out.length + " bytes";
            } else {
                Object answer;
                synchronized (this) {
                    answer = route(method, path, new String(in, StandardCharsets.UTF_8), note);
                }
                out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            }
            status = 200;
        } catch (Fail f) {
            status = f.status;
            out = Json.write(f.body).getBytes(StandardCharsets.UTF_8);
            note[0] = f.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            out = Json.write(map("systemError", map("errorCode", "INTERNAL_ERROR", "errorDescription", String.valueOf(e))))
                    .getBytes(StandardCharsets.UTF_8);
            note[0] = String.valueOf(e);
        }
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + method + " " + path
                + " " + status + (note[0].isEmpty() ? "" : " " + note[0]));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String path, String text, String[] note) {
        if (path.equals("/debug/state")) {
            if (!method.equals("GET")) throw Fail.system(405, "METHOD_NOT_ALLOWED", "GET only");
            return state();
        }
        String[] posts = {"/debug/send", "/service/device/registerPushDevice", "/service/messages/resetNewMessageCounter",
                "/service/inbox/send", "/service/messages/syncWithEnrichment", "/service/messages/sync",
                "/service/messages/pushReceived", "/service/messages/received", "/service/messages/read",
                "/device-analytic/manageSettings", "/device-analytic/acceptEvent"};
        String endpoint = null;
        for (String p : posts) {
            if (p.equals("/debug/send") ? path.equals(p) : path.endsWith(p)) {
                endpoint = p;
                break;
            }
        }
        if (endpoint == null) throw Fail.system(404, "NOT_FOUND", "no endpoint at " + path);
        if (!method.equals("POST")) throw Fail.system(405, "METHOD_NOT_ALLOWED", "POST only");
        Object parsed;
        try {
            parsed = Json.parse(text);
        } catch (IllegalArgumentException e) {
            throw Fail.bad("body is not JSON: " + e.getMessage());
        }
        Map<String, Object> body = object(parsed, "body");
        switch (endpoint) {
            case "/debug/send": return debugSend(body, note);
            case "/service/device/registerPushDevice": return register(body, note);
            case "/service/messages/resetNewMessageCounter": {
                Device d = device(body);
                note[0] = d.address + " counter " + d.newMessages + " -> 0";
                d.newMessages = 0;
                return map();
            }
            case "/service/inbox/send": return inboxSend(body, note);
            case "/service/messages/sync": return sync(body, false, note);
            case "/service/messages/syncWithEnrichment": return sync(body, true, note);
            case "/service/messages/pushReceived": {
                Device d = device(body);
                List<String> ids = strings(body, "serverMessageId");
                String lib = string(body, "lib");
                for (String id : ids) d.pushReceived.add(map("id", id, "lib", lib));
                note[0] = d.address + " " + lib + " " + ids;
                return map();
            }
            case "/service/messages/received": {
                Device d = device(body);
                List<String> ids = strings(body, "receivedMessageId");
                d.received.addAll(ids);
                note[0] = d.address + " " + ids;
                return map();
            }
            case "/service/messages/read": return read(body, note);
            case "/device-analytic/manageSettings": {
                Map<String, Object> info = object(body.get("pushDeviceInfo"), "pushDeviceInfo");
                note[0] = "deviceUid=" + info.get("deviceUid") + " address=" + info.get("deviceAddress");
                return map("deviceSettings", map("sendRemoteEvents", true));
            }
            default: { // acceptEvent
                object(body.get("event"), "event");
                object(body.get("pushDeviceInfo"), "pushDeviceInfo");
                events.add(body);
                note[0] = "event #" + events.size();
                return map();
            }
        }
    }

    // ---- endpoints ----

    private Object register(Map<String, Object> body, String[] note) {
        Map<String, Object> info = object(body.get("pushDeviceInfo"), "pushDeviceInfo");
        String uid = str(field(info, "deviceUid"));
        String installation = str(field(info, "installationUid"));
        if (uid == null || uid.isEmpty()) throw Fail.service("NEED_NEW_DEVICE_UID", "empty device uid");
        Device bound = devices.get(addressByUid.get(uid));
        if (bound != null && installation != null && bound.installationUid != null
                && !installation.equals(bound.installationUid)) {
            throw Fail.service("NEED_NEW_DEVICE_UID", "device uid " + uid + " is bound to installation "
                    + bound.installationUid);
        }
        Device d = null;
        if (body.get("deviceAddress") != null) d = devices.get(address(body));
        if (d == null) d = bound;
        boolean created = d == null;
        if (created) {
            d = new Device(UUID.randomUUID().toString());
            devices.put(d.address, d);
        }
        if (d.deviceUid != null && !d.deviceUid.equals(uid)) addressByUid.remove(d.deviceUid);
        addressByUid.put(uid, d.address);
        d.deviceUid = uid;
        if (installation != null) d.installationUid = installation;
        d.info = info;
        d.tokens = new LinkedHashMap<>();
        if (field(info, "pushAddresses") instanceof List) {
            for (Object o : (List<?>) field(info, "pushAddresses")) {
                if (!(o instanceof Map)) continue;
                @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) o;
                Object pns = a.containsKey("pns") ? a.get("pns") : a.get("id");
                Object value = a.containsKey("pnsPushAddress") ? a.get("pnsPushAddress") : a.get("value");
                d.tokens.put(String.valueOf(pns), String.valueOf(value));
            }
        }
        d.registrations++;
        note[0] = (created ? "new " : "known ") + d.address + " deviceUid=" + uid + " tokens=" + d.tokens.keySet();
        return map("deviceAddress", map("deviceAddress", d.address));
    }

    private Message store(Device d, String shortMessage) {
        Message m = new Message();
        m.id = String.valueOf(++lastMessageId);
        m.shortMessage = shortMessage;
        m.sentAt = System.currentTimeMillis();
        d.messages.add(m);
        return m;
    }

    private Object inboxSend(Map<String, Object> body, String[] note) {
        Device d = device(body);
        Message m = store(d, string(body, "content"));
        m.systemType = Boolean.TRUE.equals(body.get("systemType"));
        note[0] = d.address + " message " + m.id + (m.systemType ? " (system)" : "");
        return map("messageId", m.id, "sentAt", map("millis", m.sentAt));
    }

    @SuppressWarnings("unchecked")
    private Object debugSend(Map<String, Object> body, String[] note) {
        Object address = body.get("deviceAddress");
        Device d = devices.get(address instanceof Map ? ((Map<String, Object>) address).get("deviceAddress") : address);
        if (d == null) throw Fail.service("DEVICE_ADDRESS_INVALID", "unknown device address " + address);
        Message m = store(d, string(body, "shortMessage"));
        m.fullMessage = str(body.get("fullMessage"));
        m.sessionKey = str(body.get("sessionKey"));
        m.secured = Boolean.TRUE.equals(body.get("secured"));
        if (body.get("pushAttributes") != null) m.pushAttributes = object(body.get("pushAttributes"), "pushAttributes");
        d.newMessages++;
        Map<String, Object> push = map("messageId", "pns-" + m.id, "serverMessageId", m.id,
                "chlSentAt", String.valueOf(m.sentAt), "alert", m.shortMessage);
        if (m.sessionKey != null) push.put("sessionKey", m.sessionKey);
        if (body.get("ps") != null) push.put("ps", String.valueOf(body.get("ps")));
        if (m.pushAttributes != null) m.pushAttributes.forEach((k, v) -> push.put(k, String.valueOf(v)));
        note[0] = d.address + " message " + m.id;
        return map("messageId", m.id, "sentAt", map("millis", m.sentAt), "push", push);
    }

    private Object sync(Map<String, Object> body, boolean enrichment, String[] note) {
        Device d = device(body);
        Object size = body.get("batchSize");
        if (size != null && !(size instanceof Long && (Long) size > 0)) throw Fail.bad("batchSize must be a positive integer");
        int batch = size == null ? 100 : (int) Math.min((Long) size, 10_000);
        int given = 0;
        int readsGiven = 0;
        String token = str(body.get("syncToken"));
        if (token != null && token.matches("\\d+\\.\\d+")) {
            given = (int) Math.min(Long.parseLong(token.split("\\.")[0]), d.messages.size());
            readsGiven = (int) Math.min(Long.parseLong(token.split("\\.")[1]), d.readLog.size());
        }
        if (body.get("sessionKey") != null) d.sessionKey = str(body.get("sessionKey"));
        if (enrichment) {
            d.latitude = str(body.get("latitude"));
            d.longitude = str(body.get("longitude"));
        }
        List<Object> page = new ArrayList<>();
        int end = Math.min(given + batch, d.messages.size());
        for (Message m : d.messages.subList(given, end)) page.add(dto(m));
        List<String> reads = new ArrayList<>(d.readLog.subList(readsGiven, d.readLog.size()));
        boolean more = end < d.messages.size();
        String next = end + "." + d.readLog.size();
        note[0] = d.address + " token=" + token + " -> " + page.size() + " messages, " + reads.size() + " read, next="
                + next + (more ? " (more)" : "") + (enrichment ? " at " + d.latitude + "," + d.longitude : "");
        return map("needYetAnotherRequest", more, "nextSyncToken", next, "pushMessage", page,
                "readMessageId", reads, "needSessionKey", false);
    }

    private static Map<String, Object> dto(Message m) {
        Map<String, Object> dto = map("messageId", m.id);
        if (m.fullMessage != null) dto.put("fullMessage", m.fullMessage);
        dto.put("shortMessage", m.shortMessage);
        dto.put("read", m.read);
        dto.put("secured", m.secured);
        dto.put("sentAt", map("millis", m.sentAt));
        if (m.sessionKey != null) dto.put("sessionKey", m.sessionKey);
        if (m.pushAttributes != null) dto.put("pushAttributes", m.pushAttributes);
        return dto;
    }

    private Object read(Map<String, Object> body, String[] note) {
        Device d = device(body);
        List<String> ids = strings(body, "readMessageId");
        List<String> unknown = new ArrayList<>();
        for (String id : ids) {
            String plain = id.substring(id.lastIndexOf(':') + 1);
            Message m = d.messages.stream().filter(x -> x.id.equals(plain)).findFirst().orElse(null);
            if (m == null) {
                unknown.add(id);
            } else if (!m.read) {
                m.read = true;
                d.readLog.add(m.id);
            }
        }
        note[0] = d.address + " " + ids + (unknown.isEmpty() ? "" : " (not its messages: " + unknown + ")");
        return map();
    }

    private byte[] image(String file) {
        if (!file.matches("[A-Za-z0-9_-]+\\.png")) throw Fail.system(404, "NOT_FOUND", "no image " + file);
        return images.computeIfAbsent(file, name -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.7f, 0.8f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        });
    }

    private Object state() {
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) {
            List<Object> messages = new ArrayList<>();
            for (Message m : d.messages) {
                Map<String, Object> dto = dto(m);
                dto.put("systemType", m.systemType);
                messages.add(dto);
            }
            list.add(map("deviceAddress", d.address, "deviceUid", d.deviceUid, "installationUid", d.installationUid,
                    "registrations", d.registrations, "tokens", d.tokens, "newMessageCounter", d.newMessages,
                    "sessionKey", d.sessionKey, "latitude", d.latitude, "longitude", d.longitude,
                    "messages", messages, "read", d.readLog, "received", d.received, "pushReceived", d.pushReceived,
                    "pushDeviceInfo", d.info));
        }
        return map("devices", list, "events", events);
    }

    // ---- request helpers ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object v, String what) {
        if (!(v instanceof Map)) throw Fail.bad(what + " must be a JSON object");
        return (Map<String, Object>) v;
    }

    /** The address inside {"deviceAddress":{"deviceAddress":S}}. */
    private static String address(Map<String, Object> body) {
        Object a = object(body.get("deviceAddress"), "deviceAddress").get("deviceAddress");
        if (!(a instanceof String)) throw Fail.bad("deviceAddress.deviceAddress must be a string");
        return (String) a;
    }

    private Device device(Map<String, Object> body) {
        String address = address(body);
        Device d = devices.get(address);
        if (d == null) throw Fail.service("DEVICE_ADDRESS_INVALID", "unknown device address " + address);
        return d;
    }

    private static String string(Map<String, Object> body, String key) {
        if (!(body.get(key) instanceof String)) throw Fail.bad(key + " must be a string");
        return (String) body.get(key);
    }

    private static List<String> strings(Map<String, Object> body, String key) {
        if (!(body.get(key) instanceof List)) throw Fail.bad(key + " must be a list of strings");
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) body.get(key)) {
            if (!(o instanceof String)) throw Fail.bad(key + " must be a list of strings");
            out.add((String) o);
        }
        return out;
    }

    /** A key of the device info, matched exactly or else ignoring case (its DTO's key names are lenient here). */
    private static Object field(Map<String, Object> m, String key) {
        if (m.containsKey(key)) return m.get(key);
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    private static String str(Object v) {
        return v == null ? null : String.valueOf(v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- JSON: objects are LinkedHashMap, arrays ArrayList, integers Long, other numbers Double ----

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.error("text after the value");
            return v;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException(what + " at " + i);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean take(String word) {
            if (!s.startsWith(word, i)) return false;
            i += word.length();
            return true;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (take("}")) return m;
                do {
                    ws();
                    if (i >= s.length() || s.charAt(i) != '"') throw error("expected a key");
                    String key = string();
                    ws();
                    if (!take(":")) throw error("expected ':'");
                    m.put(key, value());
                    ws();
                } while (take(","));
                if (!take("}")) throw error("expected '}'");
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (take("]")) return l;
                do {
                    l.add(value());
                    ws();
                } while (take(","));
                if (!take("]")) throw error("expected ']'");
                return l;
            }
            if (c == '"') return string();
            if (take("true")) return Boolean.TRUE;
            if (take("false")) return Boolean.FALSE;
            if (take("null")) return null;
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            try {
                return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            } catch (NumberFormatException e) {
                i = start;
                throw error("unexpected character");
            }
        }

        private String string() {
            i++; // opening quote
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                if (i >= s.length()) throw error("unterminated string");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw error("bad \\u escape");
                        try {
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException x) {
                            throw error("bad \\u escape");
                        }
                        i += 4;
                        break;
                    default: b.append(e); // '"', '\\', '/'
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                b.append(v);
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, o);
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c == '\n') b.append("\\n");
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
