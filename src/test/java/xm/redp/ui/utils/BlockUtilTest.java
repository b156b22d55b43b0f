/*
 * Calls BlockUtil's static request methods directly, without any screen, and checks what reaches
 * Backend (path, query order, token header, form body) and which event each answer posts on
 * EventBus. It also pins what each method does with an unparsable body, a dropped connection and
 * an HTTP 500. Answers arrive off the main thread, so checks go through Backend.take and
 * Backend.event, which idle the main looper for up to five seconds.
 */
package xm.redp.ui.utils;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import xm.redp.ui.Backend;
import xm.redp.ui.netbean.applyrp.Apply;
import xm.redp.ui.netbean.err.ErrorMsg;
import xm.redp.ui.netbean.fahongbaopay.ali.Hongbao_ali;
import xm.redp.ui.netbean.invtoplist.InvTop;
import xm.redp.ui.netbean.postdata2third.last.PostData_last;
import xm.redp.ui.netbean.postdata2third.wx.PostData_wx;
import xm.redp.ui.netbean.rplist.RpListGson;
import xm.redp.ui.netbean.tixianmingxi.TxMingXi;
import xm.redp.ui.netbean.wallet.Wallet;
import xm.redp.ui.netbean.wxlogin.WxLoginGson;
import xm.redp.ui.netbean.zuanlist.ZuanList;
import xm.redp.ui.vm.ErrEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlockUtilTest {

    @Before
    public void resetBackend() {
        Backend.reset();
    }

    @Test
    public void getParsesTypedDataAndSendsTheToken() {
        Backend.answer("/api/user/wallet", "{\"money\":\"3.20\"}");
        BlockUtil.getwallet("tok1");
        assertEquals("3.20", Backend.event(Wallet.class).getData().getMoney());
        // The token argument travels as the token header.
        assertEquals("tok1", Backend.take("/api/user/wallet").getHeader("token"));
    }

    @Test
    public void queriesKeepTheirOrderAndValues() {
        Backend.answer("/api/index/redbaglist", "[{\"id\":\"7\",\"content\":\"开业\",\"money\":\"5.00\",\"number\":2}]");
        // Both calls are in flight together; take() finds each request by path, whatever order
        // they land in.
        BlockUtil.getRedPaklist("t", 39.9, 116.4);
        BlockUtil.getTixianList("t", 2);
        assertEquals("/api/index/redbaglist?lng=116.4&lat=39.9", Backend.take("/api/index/redbaglist").getPath());
        assertEquals("/api/user/withdrawlist?page=2", Backend.take("/api/user/withdrawlist").getPath());
        assertEquals("开业", Backend.event(RpListGson.class).getData().get(0).getContent());
        Backend.event(TxMingXi.class);
    }

    @Test
    public void applyPostsEveryFieldAsAForm() {
        Backend.answer("/api/redbag/apply", "{\"id\":\"1\"}");
        BlockUtil.applyRedPak("t", "a.png", "开业大吉", "10.00", "5", "1", "3", "39.9", "116.4");
        RecordedRequest request = Backend.take("/api/redbag/apply");
        assertEquals("POST", request.getMethod());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // The form order is content, images, money, number, amount_type, range, lat, lng, not the
        // argument order, with the content percent-encoded as UTF-8.
        assertEquals("content=%E5%BC%80%E4%B8%9A%E5%A4%A7%E5%90%89&images=a.png&money=10.00&number=5"
                + "&amount_type=1&range=3&lat=39.9&lng=116.4", request.getBody().readUtf8());
        assertEquals(1, Backend.event(Apply.class).getCode());
    }

    @Test
    public void payAnswersByTypeAndFlow() throws Exception {
        Backend.answer("/api/pay/unified", "{}");
        // The pay type picks the event: 1 gives PostData_wx, 3 gives PostData_last, 2 gives
        // Hongbao_ali and 4 gives none.
        BlockUtil.getPayDetail2Others("t", "1", "No1", "9.00", "1", "350100");
        Backend.event(PostData_wx.class);
        assertTrue(Backend.take("/api/pay/unified").getBody().readUtf8().endsWith("pay_type=1&city_code=350100"));
        BlockUtil.getPayDetail2Others("t", "1", "No1", "9.00", "3", "350100");
        Backend.event(PostData_last.class);
        // Cleared so take() finds this call's request, not the earlier ones to the same path.
        Backend.requests.clear();
        BlockUtil.getPayDetail2Others("t", "2", "No2", "9.00", "2");
        Backend.event(Hongbao_ali.class);
        // The overload without a city code still sends city_code, empty.
        assertTrue(Backend.take("/api/pay/unified").getBody().readUtf8().endsWith("pay_type=2&city_code="));
        Backend.events.got.clear();
        Backend.requests.clear();
        BlockUtil.getPayDetail2Others("t", "2", "No3", "9.00", "4");
        Backend.take("/api/pay/unified");
        // The sleep and idle give a late event time to arrive; with pay type 4 none may.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.events.got.isEmpty());
    }

    @Test
    public void badBodiesDoWhatEachCallSays() throws Exception {
        // A 200 answer with a body that is not JSON; each call below handles it its own way.
        MockResponse html = Backend.json("<html>");
        for (String path : new String[]{"/api/laird/detail", "/api/user/wallet", "/api/invite/chart",
                "/api/zuan/list", "/api/redbag/detail"}) {
            Backend.answer(path, html);
        }
        BlockUtil.getCityInfo("t", "350100");
        // getCityInfo posts ErrorMsg carrying the full URL, query included.
        assertTrue(Backend.event(ErrorMsg.class).getRplUrl().endsWith("/api/laird/detail?city_code=350100"));
        BlockUtil.getwallet("t");
        // getwallet posts ErrEvent instead.
        assertNotNull(Backend.event(ErrEvent.class));
        BlockUtil.getinvtopList("t", 1);
        // getinvtopList still posts its InvTop, with null data.
        assertNull(Backend.event(InvTop.class).getData());
        BlockUtil.getzuanlist("t");
        Backend.take("/api/zuan/list");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // getzuanlist posts nothing within the wait.
        assertNull(Backend.first(ZuanList.class));
        BlockUtil.getRpDetail("t", "9");
        try {
            // await alone would time out into fail(), but idling the looper runs getRpDetail's
            // callback first and its JsonSyntaxException escapes from await; fail()'s
            // AssertionError is not caught, so a missing exception fails the test.
            Backend.await(() -> false);
            fail();
        } catch (JsonSyntaxException expected) {
            // getRpDetail has no try: the parse error is thrown on the main thread
        }
    }

    @Test
    public void transportFailuresPostErrEvent() {
        // The connection drops before any answer, a transport failure; the ErrEvent msg starts
        // with getwallet's own prefix.
        Backend.answer("/api/user/wallet", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        BlockUtil.getwallet("t");
        assertTrue(Backend.event(ErrEvent.class).getMsg().startsWith("获取我的主城，错误："));
        Backend.events.got.clear();
        // A 500 fails as well even with a well-formed code 1 body: ErrEvent is posted and no
        // Wallet.
        Backend.answer("/api/user/wallet", new MockResponse().setResponseCode(500).setBody("{\"code\":1}"));
        BlockUtil.getwallet("t");
        assertNotNull(Backend.event(ErrEvent.class));
        assertNull(Backend.first(Wallet.class));
    }

    @Test
    public void wechatLoginPostsTheCodeWithoutToken() {
        Backend.answer("/api/login/wechat", "{\"token\":\"abc\"}");
        BlockUtil.wxLogin("wx01");
        RecordedRequest request = Backend.take("/api/login/wechat");
        // wxLogin sends no token header, and the code goes as the only form field.
        assertNull(request.getHeader("token"));
        assertEquals("code=wx01", request.getBody().readUtf8());
        assertEquals(1, Backend.event(WxLoginGson.class).getCode());
    }

    @Test
    public void imagesAreFetchedOrNull() throws Exception {
        // The relative path reads the app's logo.png from the source tree, so the test must run
        // from the module directory.
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/logo.png").toPath());
        Backend.answer("/logo.png", new MockResponse().setBody(new Buffer().write(png)));
        Bitmap bitmap = BlockUtil.getURLimage(BlockUtil.urlMain + "/logo.png");
        // 96 is the pixel width of that file, showing the bytes were decoded into a Bitmap, not
        // only fetched.
        assertEquals(96, bitmap.getWidth());
        // A string that is not a URL gives null rather than an exception.
        assertNull(BlockUtil.getURLimage("not a url"));
    }
}
