/*
 * Checks how LiveStreamTaskActionRequest sends an add-task call and maps the server's reply to a
 * Result code. Each test starts a JDK HttpServer on a free loopback port, and its one handler
 * records the request path, Token header and body. The handler answers with whatever text post
 * last set, and the server is stopped after each test.
 */
package com.netease.lava.nertc.impl.live;

import static org.junit.Assert.assertEquals;

import com.netease.lava.nertc.impl.GlobalRef;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamTaskActionRequestTest {
    private HttpServer server;
    private volatile String reply;
    /**
     * Volatile because the handler writes these fields and reads reply on the server's thread,
     * while the test thread sets and checks them.
     */
    private volatile String path, token, body;

    @Before
    public void start() throws Exception {
        // GlobalRef holds static settings; they are reset before each test so values left by other
        // tests do not change where or how the request is sent.
        GlobalRef.lbsConfig = null;
        GlobalRef.isHttpDns = false;
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            token = ex.getRequestHeaders().getFirst("Token");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private LiveStreamTaskActionRequest.Result post(String json) {
        // Set before the request so the handler answers this call with the given text.
        reply = json;
        // The request goes to the local server with token tk1, the number 5 and the task JSON as
        // its body; the recorded fields are read only after request() has returned its Result.
        return new LiveStreamTaskActionRequest("http://127.0.0.1:" + server.getAddress().getPort(), "tk1", 5,
                "{\"taskId\":\"t1\"}", LiveStreamTaskActionRequest.Action.ADD_TASK).request();
    }

    @Test
    public void addTaskIsPostedAndOkMapsToZero() {
        LiveStreamTaskActionRequest.Result r = post("{\"code\":200}");
        assertEquals(0, r.code);
        // The path comes from the number and the action: 5 with ADD_TASK gives /5/tasks.
        assertEquals("/5/tasks", path);
        assertEquals("tk1", token);
        assertEquals("{\"taskId\":\"t1\"}", body);
    }

    @Test
    public void replyCodesMap() {
        // 500 maps to 1500, 403 to 1403 with errmsg copied into msg, and 400 to 1400.
        assertEquals(1500, post("{\"code\":500}").code);
        LiveStreamTaskActionRequest.Result r = post("{\"code\":403,\"errmsg\":\"no\"}");
        assertEquals(1403, r.code);
        assertEquals("no", r.msg);
        assertEquals(1400, post("{\"code\":400}").code);
        // A 405 reply, a reply without a code and a body that is not JSON all map to 1417.
        assertEquals(1417, post("{\"code\":405}").code);
        assertEquals(1417, post("{}").code);
        assertEquals(1417, post("not json").code);
    }
}
