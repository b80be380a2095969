/*
 * Tests the OkHttp post wrapper and ResponseInfo, which turns each answer into RequestListener
 * calls, against a stub ApiServer that publishes version 2 for the app id. The listener writes
 * each callback into calls as text and returns showErrors from onError. Asynchronous tests poll
 * with Idle.until until the expected entry appears. Other tests call ResponseInfo directly, to
 * cover token answers, unparseable bodies and a missing listener, and the last test checks that
 * params encrypt their fields for the server to decode.
 */
package com.selviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.lanremex.hryfine.enums.YN;
import com.lanremex.hryfine.function.setting.param.FeedBackParam;
import com.lanremex.hryfine.function.setting.param.QueryFaqParam;
import com.lanremex.hryfine.function.setting.param.VesionParam;
import com.lanremex.hryfine.net.OkHttp;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ResponseInfo;
import com.selviro.net.response.ReturnCodeType;
import com.ys.module.dialog.LoadingDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.net.ApiServer;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetModuleTest {
    /**
     * One stub server for the class, started in startServer; each test points NetConfig.URL_ROOT
     * back at it.
     */
    static ApiServer server;
    final List<String> calls = new CopyOnWriteArrayList<>();
    MessageDTO<?> answer;
    /**
     * Returned from onError: true lets ResponseInfo show the error as a toast, and false
     * suppresses it.
     */
    boolean showErrors = true;
    Activity activity;

    @BeforeClass
    public static void startServer() {
        server = new ApiServer();
        server.publishVersion("com.lanremex.hryfine", 2, "2.0");
        System.setProperty("selviro.net.url.root", server.root());
    }

    @Before
    public void setUp() {
        // Reset before every test, because the refused-connection test points the root at a
        // stopped server.
        NetConfig.URL_ROOT = server.root();
        // A started Activity gives ResponseInfo a context for its loading dialog and toasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    RequestListener listener() {
        return new RequestListener() {
            @Override
            public void onSuccess(MessageDTO messageDTO) {
                // Records which thread onSuccess ran on, since the first test requires the main
                // looper.
                calls.add("success on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker"));
                answer = messageDTO;
            }

            @Override
            public boolean onError(ReturnCodeType codeType, MessageDTO messageDTO) {
                calls.add("error " + codeType);
                return showErrors;
            }

            @Override
            public void netError() {
                calls.add("net error");
            }

            @Override
            public void complete() {
                calls.add("complete");
            }
        };
    }

    /**
     * Builds a version check request to /version/check; only isIos and appId reach the server, as
     * the first test asserts.
     */
    VesionParam versionCheck(String appId) {
        VesionParam param = new VesionParam();
        param.url = "/version/check";
        param.isIos = YN.N;
        param.appId = appId;
        return param;
    }

    @Test
    public void versionCheckIsAnsweredOnTheMainThread() {
        OkHttp.getInstance().post(versionCheck("com.lanremex.hryfine"), new ResponseInfo(activity, listener(), MessageDTO.class));
        // post shows a LoadingDialog at once, before any answer; by the time the answer is handled
        // it has been dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        Idle.until("answer", () -> calls.contains("success on main"));
        // The server decodes each posted body into a map of fields; the latest one must hold
        // exactly isIos N and the app id.
        assertEquals(Map.of("isIos", "N", "appId", "com.lanremex.hryfine"), server.requests.get(server.requests.size() - 1));
        assertEquals(0, answer.getCode());
        // data is parsed into a plain Map, so versionCode comes back as the Double 2.0, not an
        // int.
        assertEquals(2.0, ((Map<?, ?>) answer.getData()).get("versionCode"));
        assertTrue(calls.contains("complete"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void anErrorAnswerIsShownOnlyWhenTheListenerAsks() {
        OkHttp.getInstance().post(versionCheck("unknown.app"), new ResponseInfo(activity, listener(), MessageDTO.class));
        // An unknown app id makes the server answer with the NOTEXIST code; onError returns true
        // here, so its message is shown as a toast.
        Idle.until("answer", () -> calls.contains("error NOTEXIST"));
        assertEquals("Does not exist", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        showErrors = false;
        OkHttp.getInstance().post(versionCheck("unknown.app"), new ResponseInfo(activity, listener(), MessageDTO.class));
        // Waits for a second NOTEXIST entry: lastIndexOf exceeds indexOf only once there are two.
        Idle.until("second answer", () -> calls.lastIndexOf("error NOTEXIST") > calls.indexOf("error NOTEXIST"));
        // With onError returning false, no toast is shown; ShadowToast.reset cleared the one from
        // the first request.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenAnswerSendsTheTokenBroadcast() {
        // Calls responseInfo directly with TOKEN, with no HTTP involved; this must send a
        // broadcast with the NetConfig.TOKEN_VAILD action.
        new ResponseInfo(activity, listener(), MessageDTO.class).responseInfo(ReturnCodeType.TOKEN, null);
        assertEquals(NetConfig.TOKEN_VAILD, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aNon200AnswerAndARefusedConnectionAreNetErrors() {
        VesionParam wrongPath = versionCheck("com.lanremex.hryfine");
        // The server does not serve this path, so the answer is not 200; it counts as a net error
        // and shows the connection toast.
        wrongPath.url = "/no/such/path";
        OkHttp.getInstance().post(wrongPath, new ResponseInfo(activity, listener(), MessageDTO.class));
        Idle.until("404", () -> calls.contains("net error"));
        assertEquals("Connecting to the server failed", ShadowToast.getTextOfLatestToast());

        calls.clear();
        // Starting and then stopping a server leaves a root that refuses connections, so the
        // request fails before any answer.
        ApiServer closed = new ApiServer();
        NetConfig.URL_ROOT = closed.root();
        closed.stop();
        OkHttp.getInstance().post(versionCheck("com.lanremex.hryfine"), new ResponseInfo(activity, listener(), MessageDTO.class));
        Idle.until("refused", () -> calls.contains("net error"));
        assertFalse(calls.contains("success on main"));
    }

    @Test
    public void anAnswerThatDoesNotParseIsANetErrorAndOneForNoListenerIsDropped() {
        Request request = new Request.Builder().url(server.root()).build();
        Response.Builder answer = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK");
        // onResponse is fed built Responses directly: the "<html>" body fails to parse, giving
        // complete followed by net error.
        new ResponseInfo(activity, listener(), MessageDTO.class)
                .onResponse(null, answer.body(ResponseBody.create(MediaType.parse("application/json"), "<html>")).build());
        // This body is valid JSON, but with no listener the answer adds nothing to calls.
        new ResponseInfo(activity, null, MessageDTO.class)
                .onResponse(null, answer.body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0}")).build());
        // Runs the callbacks that ResponseInfo posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("complete", "net error"), calls);
    }

    @Test
    public void paramsEncryptTheirFields() {
        FeedBackParam feedBack = new FeedBackParam();
        feedBack.memberId = "m1";
        feedBack.content = "the band is great";
        feedBack.contacts = null;
        // getAES encrypts the fields, and ApiServer.fields decrypts them back into a map: a null
        // contacts and an unset deviceInfo both arrive as empty strings.
        assertEquals(Map.of("memberId", "m1", "deviceInfo", "", "content", "the band is great", "contacts", ""),
                ApiServer.fields(feedBack.getAES()));
        // Unset QueryFaqParam fields default to rows 100 and page 1.
        assertEquals(Map.of("rows", "100", "page", "1"), ApiServer.fields(new QueryFaqParam().getAES()));
        // The encrypted form is 32 uppercase hex digits, that is 16 bytes, the size of one AES
        // block.
        assertTrue(new QueryFaqParam().getAES().matches("[0-9A-F]{32}"));
    }
}
