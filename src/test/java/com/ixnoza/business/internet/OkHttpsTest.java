/*
 * Tests the OkHttps client against a loopback HTTP server that the class starts once and shares
 * across tests. The server records the method, URI, headers and body of each request into static
 * fields and replies with whatever `answer` and `status` hold at that moment. A typical test
 * builds a client with own(), makes one call with a fresh Rec, waits for the Rec to record an
 * outcome, and then checks the recorded request. json(), fields() and signed() parse that request
 * and check it. Each new request overwrites the recorded fields, so a check must come after the
 * await for its own call.
 */
package com.ixnoza.business.internet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.activity.LoginActivity;
import com.ixnoza.business.bean.LoginUserBean;
import com.ixnoza.business.event.VerssionEvent;
import com.ixnoza.business.utils.UserManager;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** OkHttps as the screens call it: put's added fields, sign and answer rules, and what its other calls send. */
public class OkHttpsTest extends AppTestCase {
    /**
     * One server serves every test in the class. Port 0 lets the OS choose a free port, and base()
     * reads that port back.
     */
    static HttpServer http;
    /**
     * The server's handler thread writes these fields and the test thread reads them, so they are
     * volatile. method, uri and body describe only the latest request. answer and status set the
     * next reply.
     */
    static volatile String method, uri, body, answer;
    static volatile Headers headers;
    static volatile int status;
    /**
     * on() sets this, and only while this instance is registered with EventBus.
     */
    VerssionEvent event;

    @BeforeClass
    public static void listen() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // The \A delimiter makes next() return the whole body as one token. An empty body has
            // no token, so hasNext() guards the read and body becomes "".
            Scanner s = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            body = s.hasNext() ? s.next() : "";
            headers = ex.getRequestHeaders();
            uri = ex.getRequestURI().toString();
            method = ex.getRequestMethod();
            // The length is the UTF-8 byte count, not the char count, so Chinese messages in
            // `answer` are sent whole.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
    }

    @AfterClass
    public static void unlisten() {
        http.stop(0);
    }

    /**
     * Runs before each test, so an error status or body set by one test does not carry into the
     * next.
     */
    @Before
    public void answerOk() {
        answer = "{\"code\":0,\"msg\":\"ok\"}";
        status = 200;
    }

    @Subscribe
    public void on(VerssionEvent e) {
        event = e;
    }

    static String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /**
     * Sets api.url to the local server only around the constructor and then puts back the previous
     * value. A client built this way targets the local server; clients built with plain new
     * OkHttps() keep their own target.
     */
    static OkHttps own() {
        String old = System.getProperty("api.url");
        System.setProperty("api.url", base());
        OkHttps o = new OkHttps();
        System.setProperty("api.url", old);
        return o;
    }

    /**
     * Returns the first outcome the callback records, such as "ok {...}", "failed msg" or "error
     * ". A Rec is therefore good for one call only.
     */
    static String await(Rec r) throws Exception {
        waitFor(() -> r.got != null);
        return r.got;
    }

    /**
     * Stores a logged-in user. The values t1, U9 and 13900009999 are what putAddsFieldsAndSigns
     * later expects as loginToken, userId and phone.
     */
    static void user(String token) {
        UserManager.setUser(new Gson().fromJson("{\"token\":\"" + token + "\",\"customer\":{\"customerId\":\"U9\",\"phone\":\"13900009999\"}}", LoginUserBean.class));
    }

    /**
     * Passes only once the client has logged the user out and the next activity the app started is
     * LoginActivity.
     */
    static void loginStarted() throws Exception {
        waitFor(() -> !UserManager.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Recomputes the signature from the received params. The sign field is blanked, the map is
     * serialized with sorted keys, the salt is appended, and the result is hashed with MD5. %032x
     * keeps leading zeros, giving 32 hex digits. The hash covers every other field, so any field
     * that differs from what was signed fails the assert.
     */
    static void signed(Map<String, ?> p) throws Exception {
        Map<String, Object> m = new HashMap<>(p);
        m.put("sign", "");
        byte[] d = MessageDigest.getInstance("MD5").digest((JSON.toJSONString(m, SerializerFeature.MapSortField) + "YOUR_SIGN_SALT").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, d)), p.get("sign"));
    }

    /**
     * The body is URL-decoded before it is parsed. A '+' or '&' in a value therefore survives only
     * if the client encoded it.
     */
    static JSONObject json() throws Exception {
        assertTrue(headers.getFirst("Content-Type").startsWith("application/json"));
        JSONObject p = JSON.parseObject(URLDecoder.decode(body, "UTF-8"));
        signed(p);
        assertEquals("android", p.get("systemType"));
        assertEquals("1", p.get("versionNum"));
        return p;
    }

    static Map<String, String> fields() throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        // Matches one multipart part at a time: the name attribute, the rest of that header line,
        // any further header lines, a blank line, then the value up to CRLF followed by "--". For
        // a file part the value is the file's contents.
        Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        while (m.find()) f.put(m.group(1), m.group(2));
        // Falls back to form encoding when no multipart part matched. Splitting on the first '='
        // keeps any '=' inside a value.
        if (f.isEmpty()) for (String kv : body.split("&")) f.put(URLDecoder.decode(kv.split("=")[0], "UTF-8"), URLDecoder.decode(kv.split("=", 2)[1], "UTF-8"));
        return f;
    }

    /**
     * Uses clients built without own(). A wrong password gives failed(msg) plus a toast. After
     * login a call succeeds. A bad token ends in logout and a LoginActivity start.
     */
    @Test
    public void putAgainstStandIn() throws Exception {
        Rec r = new Rec();
        new OkHttps().put("login/pwlogin", ApiModel.pwLogin("kangning01", "000000"), r);
        assertEquals("failed 账号或密码错误", await(r));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        login("kangning01", "123456");
        r = new Rec();
        new OkHttps().put("shoppingTrolley/count", new HashMap<>(), r);
        assertTrue(await(r).startsWith("ok {\"code\":0,"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        user("bad");
        new OkHttps().put("shoppingTrolley/count", new HashMap<>(), new Rec());
        loginStarted();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void putAddsFieldsAndSigns() throws Exception {
        Rec r = new Rec();
        // The space, '=', '&', '+' and quote in the password check that put URL-encodes the JSON
        // body.
        own().put("login/pwlogin", ApiModel.pwLogin("13812345678", "a b=&+\""), r);
        assertEquals("ok " + answer, await(r));
        assertEquals("POST /api/login/pwlogin", method + " " + uri);
        JSONObject p = json();
        assertEquals("a b=&+\"", p.get("password"));
        assertEquals("13812345678", p.get("phone"));
        // No user is stored yet, so put adds no loginToken or userId.
        assertFalse(p.containsKey("loginToken") || p.containsKey("userId"));
        user("t1");
        r = new Rec();
        own().put("commodity/getInfo", ApiModel.getDrugDetails("C1"), r);
        await(r);
        p = json();
        // Once a user is stored, put adds that user's token, customer id and phone next to the
        // caller's fields.
        assertEquals("C1 t1 U9 13900009999", p.get("commodityId") + " " + p.get("loginToken") + " " + p.get("userId") + " " + p.get("phone"));
    }

    @Test
    public void putAnswerRules() throws Exception {
        EventBus.getDefault().register(this);
        // Code 101 makes the client post a VerssionEvent. The test registers only long enough to
        // catch it.
        answer = "{\"code\":101,\"msg\":\"v\"}";
        own().put("a", new HashMap<>(), new Rec());
        waitFor(() -> event != null);
        EventBus.getDefault().unregister(this);
        // Any other nonzero code goes to failed(msg) and shows msg as a toast.
        answer = "{\"code\":7,\"msg\":\"seven\"}";
        Rec r = new Rec();
        own().put("a", new HashMap<>(), r);
        assertEquals("failed seven", await(r));
        assertEquals("seven", ShadowToast.getTextOfLatestToast());
        // A body that is not JSON shows a generic toast rather than reaching a callback outcome
        // this test checks.
        answer = "<html>";
        own().put("a", new HashMap<>(), new Rec());
        waitForToast("服务开小差了...");
        // HTTP 500 goes to error("") even though the body says code 0, so the status is checked
        // before the body.
        status = 500;
        answer = "{\"code\":0}";
        r = new Rec();
        own().put("a", new HashMap<>(), r);
        assertEquals("error ", await(r));
        status = 200;
        // Code 402 logs the user out like a bad token does, and the toast shows the server's msg.
        answer = "{\"code\":402,\"msg\":\"kicked\"}";
        Robolectric.buildActivity(LoginActivity.class).setup();
        user("t2");
        own().put("a", new HashMap<>(), new Rec());
        loginStarted();
        assertEquals("kicked", ShadowToast.getTextOfLatestToast());
        // With no active network the client shows the network toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        own().put("a", new HashMap<>(), new Rec());
        waitForToast("请检查网络!");
    }

    @Test
    public void verssionAndGetSendWhatTheyBuild() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("k", "v 1");
        Rec r = new Rec();
        own().verssion("v/check", m, r);
        assertEquals("ok " + answer, await(r));
        assertEquals("POST /api/v/check", method + " " + uri);
        Map<String, String> f = fields();
        assertEquals("v 1 android 1", f.get("k") + " " + f.get("systemType") + " " + f.get("versionNum"));
        // verssion adds systemType and versionNum but no sign.
        assertFalse(f.containsKey("sign"));
        status = 500;
        r = new Rec();
        own().verssion("v/check", m, r);
        assertEquals("error ", await(r));
        status = 200;
        r = new Rec();
        // A path is resolved against the base URL.
        own().get("g/one", r);
        assertEquals("ok " + answer, await(r));
        assertEquals("GET /api/g/one", method + " " + uri);
        Map<String, String> g = new LinkedHashMap<>();
        g.put("k", "v");
        g.put("e", "");
        r = new Rec();
        // The full-URL form of get sends the map as a query. The empty value "e" is left out, so
        // only k=v appears.
        own().get(base() + "g/two", g, r);
        assertEquals("ok " + answer, await(r));
        assertEquals("GET /api/g/two?k=v", method + " " + uri);
    }

    @Test
    public void postPutsAndUploadSendSignedParams() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("k", "v");
        m.put("e", "");
        Rec r = new Rec();
        own().post("p/form", m, r);
        assertEquals("ok " + answer, await(r));
        assertEquals("POST /api/p/form", method + " " + uri);
        Map<String, String> f = fields();
        assertEquals("v android 1", f.get("k") + " " + f.get("systemType") + " " + f.get("versionNum"));
        // post drops empty-valued fields, as upload does below.
        assertFalse(f.containsKey("e"));
        assertTrue(f.get("sign").matches("[0-9a-f]{32}"));
        Map<String, Object> o = new HashMap<>();
        o.put("n", 3);
        o.put("ids", Arrays.asList("1", "2"));
        r = new Rec();
        own().puts("p/obj", o, r);
        assertEquals("ok " + answer, await(r));
        assertEquals("POST /api/p/obj", method + " " + uri);
        JSONObject p = json();
        // puts keeps value types: the number stays a number and the list stays a JSON array.
        assertEquals("3 [\"1\",\"2\"]", p.get("n") + " " + p.getString("ids"));
        File file = File.createTempFile("upl", ".txt");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            w.write("hello");
        }
        r = new Rec();
        own().upload("p/up", Collections.singletonMap("file", file), m, r);
        assertEquals("ok " + answer, await(r));
        assertTrue(headers.getFirst("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        f = fields();
        // The file part holds the file's text. It is removed before signed(f) because the
        // signature covers only the text fields.
        assertEquals("hello v", f.remove("file") + " " + f.get("k"));
        assertFalse(f.containsKey("e"));
        signed(f);
    }

    @Test
    public void everyCallReportsAFailedRequest() throws Exception {
        // Every call form reports HTTP 500 through error("").
        status = 500;
        Rec[] r = {new Rec(), new Rec(), new Rec(), new Rec(), new Rec()};
        own().get("g", r[0]);
        own().get(base() + "g", new HashMap<>(), r[1]);
        own().post("p", new HashMap<>(), r[2]);
        own().puts("p", new HashMap<>(), r[3]);
        // A null file map is accepted.
        own().upload("u", null, new HashMap<>(), r[4]);
        for (Rec each : r) assertEquals("error ", await(each));
    }

    /**
     * Records the latest outcome as a prefixed string. It is volatile because the client calls
     * back on another thread.
     */
    static class Rec extends Callback {
        volatile String got;

        public void succeed(String json) {
            got = "ok " + json;
        }

        public void failed(String msg) {
            got = "failed " + msg;
        }

        public void error(String e) {
            got = "error " + e;
        }
    }
}
