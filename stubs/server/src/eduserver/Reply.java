// Stands in for the app's server: one JSON answer in the shape the app's beans read
// (code "200" and msg on success, another code and a message when refused, data encrypted).
package eduserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    static final Gson GSON = new Gson();

    final JsonObject body = new JsonObject();
    final int status;

    private Reply(int status, String code, String msg) {
        this.status = status;
        body.addProperty("code", code);
        body.addProperty("msg", msg);
    }

    public static Reply ok(String msg) {
        return new Reply(200, "200", msg);
    }

    /** Success whose payload travels as the encrypted "data" string that the screen decodes. */
    public static Reply ok(String msg, Object payload) {
        Reply reply = ok(msg);
        reply.body.addProperty("data", ProtocolCipher.encrypt(GSON.toJson(payload)));
        return reply;
    }

    public static Reply refuse(String msg) {
        return refuse("400", msg);
    }

    public static Reply refuse(String code, String msg) {
        return new Reply(200, code, msg);
    }

    /** The code the screens read as "log in first". */
    public static Reply notLoggedIn() {
        return refuse("999", "请先登录");
    }

    static Reply unknownPath(String name) {
        return new Reply(404, "404", "no such path: " + name);
    }

    /** A plain field beside code and msg, for beans that read it directly. */
    public Reply with(String field, Object value) {
        JsonElement element = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
        body.add(field, element);
        return this;
    }

    public JsonObject body() {
        return body;
    }
}
