/*
 * Checks the stub server's wire protocol over real HTTP. Requests post encrypted JSON as the form
 * field "parameter". Answers are JSON with code and msg, plus data that ProtocolCipher can
 * decrypt, and a Set-Cookie session that post keeps and sends back. Login and registration are
 * shown to open sessions that user.infomation then recognizes.
 */
package eduserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerProtocolTest {

    private StubServer server;
    /**
     * The name=value part of the last Set-Cookie. It stays null until the server sends one, and
     * every later post in the test sends it back.
     */
    private String cookie;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String name, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/" + name).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        byte[] body = ("parameter=" + URLEncoder.encode(ProtocolCipher.encrypt(json), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // Refusals still come back with HTTP 200, and the outcome is carried in the JSON code.
        // Asserting 200 here also means getInputStream below can read the body.
        assertEquals(200, connection.getResponseCode());
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            cookie = setCookie.split(";")[0];
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * data is itself an encrypted JSON string, so it is decrypted before it is parsed.
     */
    private static JsonObject decode(JsonObject answer) {
        return JsonParser.parseString(ProtocolCipher.decrypt(answer.get("data").getAsString())).getAsJsonObject();
    }

    @Test
    public void encryptedLoginAnswersDecodableDataAndHoldsTheSession() throws IOException {
        // Without a session cookie the server answers code 999 instead of the user data.
        assertEquals("999", post("user.infomation", "{}").get("code").getAsString());

        JsonObject login = post("authority.login", "{\"phone\":\"13800000000\",\"pwd\":\"123456\"}");
        assertEquals("200", login.get("code").getAsString());
        // No pay password has been set for this user, so login reports "0".
        assertEquals("0", decode(login).get("isSetPayPwd").getAsString());

        // This call succeeds only because post sends back the cookie that login set.
        JsonObject info = post("user.infomation", "{}");
        assertEquals("200", info.get("code").getAsString());
        assertEquals("13800000000", decode(info).get("phone").getAsString());
    }

    @Test
    public void refusedRequestsComeBackWithCodeAndMessage() throws IOException {
        JsonObject wrongPwd = post("authority.login", "{\"phone\":\"13800000000\",\"pwd\":\"nope\"}");
        assertEquals("400", wrongPwd.get("code").getAsString());
        assertEquals("密码错误", wrongPwd.get("msg").getAsString());
        // A refused answer carries code 400 and a message but no data field.
        assertNull(wrongPwd.get("data"));

        assertEquals("200", post("authority.getcode", "{\"phone\":\"13900000001\",\"purpose\":\"1\"}").get("code").getAsString());
        // The code was requested with purpose "1" and is read back under PURPOSE_REGISTER,
        // straight from the server's records.
        String code = server.area(AccountArea.class).smsCode("13900000001", AccountArea.PURPOSE_REGISTER);
        assertNotNull(code);
        // Picks a code that cannot match the real one. If the server issued 000000, the test sends
        // 111111, and otherwise it sends 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = post("authority.register", "{\"phone\":\"13900000001\",\"code\":\"" + wrong + "\",\"pwd\":\"abc123\"}");
        assertEquals("验证码错误", refused.get("msg").getAsString());
        assertEquals("200", post("authority.register", "{\"phone\":\"13900000001\",\"code\":\"" + code + "\",\"pwd\":\"abc123\"}")
                .get("code").getAsString());
        // After registering, the session cookie the test holds belongs to the new phone number.
        assertEquals("13900000001", decode(post("user.infomation", "{}")).get("phone").getAsString());
    }
}
