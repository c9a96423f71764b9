/*
 * Runs HttpModel.initAPP against the backend that TestBackend starts and checks that a refused
 * request and an unreachable server both end in the listener's onError. Each test stores the
 * callback's outcome in the one-slot answer array: the parsed init result on success, or
 * "code:msg" on error. The test then waits in TestBackend.idleUntil until that slot is filled.
 * setUp starts the backend and sets the default channel before each test.
 */
package com.cy.yyjia.zhe28.model;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.HttpStausCode;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpModelTest {
    /**
     * The anonymous listener writes this slot and the idle loop polls it; it is a one-element
     * array so that the inner class can assign to it.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() {
        TestBackend.start();
        // The refusal test replaces this with 9999, which the backend rejects with the
        // channel-does-not-exist message.
        Globals.CHANNEL_ID = "1001";
    }

    private CodeDataResult listener() {
        return new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                answer[0] = HttpResultModel.parseSdkInitResult(data);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                answer[0] = code + ":" + msg;
            }
        };
    }

    @Test
    public void refusedRequestReachesOnError() {
        Globals.CHANNEL_ID = "9999";
        HttpModel.initAPP(RuntimeEnvironment.getApplication(), listener());
        // initAPP answers asynchronously, so the assertion waits until either callback has filled
        // answer[0].
        TestBackend.idleUntil(() -> answer[0] != null);

        assertEquals(HttpStausCode.STATUS_SERVER_FAILURE + ":渠道不存在", answer[0]);
    }

    @Test
    public void unreachableServerReachesOnErrorAsANetworkFailure() {
        Globals.API_URL = "http://localhost:9/"; // nothing listens there
        HttpModel.initAPP(RuntimeEnvironment.getApplication(), listener());
        TestBackend.idleUntil(() -> answer[0] != null);

        // A failed connection comes back under STATUS_NET_TIME_OUT with the localized
        // check-network text, not under a server code.
        assertEquals(HttpStausCode.STATUS_NET_TIME_OUT + ":"
                + RuntimeEnvironment.getApplication().getString(R.string.check_net_connection), answer[0]);
    }
}
