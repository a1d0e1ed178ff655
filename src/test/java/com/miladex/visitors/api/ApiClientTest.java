/*
 * Sends a real sendMail call through ApiClient's service to a local AppServer, started before and
 * stopped after each test. It then checks the one request the server recorded: its path and its
 * two form fields.
 */
package com.miladex.visitors.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miladex.visitors.Pojo.BaseResponse;

import localserver.AppServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendMailReachesTheServerWithVisitorAndCustomer() throws Exception {
        MediaType text = MediaType.parse("text/plain");
        // execute runs the call synchronously on the test thread, so the request has been recorded
        // by the time the assertions run.
        Response<BaseResponse> response = ApiClient.getApiService()
                .sendMail(RequestBody.create(text, "ann@firm.test"), RequestBody.create(text, "C-17"))
                .execute();

        assertTrue(response.isSuccessful());
        assertEquals(1, server.received().size());
        AppServer.Request request = server.received().get(0);
        assertEquals("/visitor/send_mail.php", request.path);
        // The visitor value goes out under visitor_id and the customer value under CustomerID.
        assertEquals("ann@firm.test", request.fields.get("visitor_id"));
        assertEquals("C-17", request.fields.get("CustomerID"));
    }
}
