// Stands in for the app's server: one API request, its form fields, its multipart parts and
// its parameters (the decrypted "parameter" field, else the plain fields of a @FieldMap call).
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

    /** An uploaded file part. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The path's name after /api/, e.g. "authority.login". */
    public final String name;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final JsonObject params;
    public final Session session;
    /** The address the client called, ending in "/", for URLs in answers. */
    public final String baseUrl;

    Request(String name, String contentType, byte[] body, Session session, String baseUrl) {
        this.name = name;
        this.session = session;
        this.baseUrl = baseUrl;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String parameter = fields.get("parameter");
        if (parameter != null && parameter.startsWith("\"")) {
            // a multipart @Part String arrives as Gson wrote it: a JSON string
            parameter = JsonParser.parseString(parameter).getAsString();
        }
        if (parameter != null) {
            JsonElement decoded = JsonParser.parseString(ProtocolCipher.decrypt(parameter));
            params = decoded.isJsonObject() ? decoded.getAsJsonObject() : new JsonObject();
        } else {
            params = new JsonObject();
            fields.forEach(params::addProperty);
        }
    }

    /** A parameter as text, or null when it is absent or JSON null. */
    public String str(String key) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A parameter as text, "" when absent. */
    public String text(String key) {
        String value = str(key);
        return value == null ? "" : value.trim();
    }

    public int integer(String key, int fallback) {
        try {
            return Integer.parseInt(text(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void parseForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            addPart(headers, content);
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String partName = null;
        String filename = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                partName = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(13).trim();
            }
        }
        if (partName == null) {
            return;
        }
        if (filename == null) {
            fields.put(partName, new String(content, StandardCharsets.UTF_8));
        } else {
            parts.put(partName, new Part(filename, partType, content));
        }
    }

    private static String attribute(String header, String attribute) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attribute + "=")) {
                return piece.substring(attribute.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
