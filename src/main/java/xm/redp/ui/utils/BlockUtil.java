/*
 * Wraps each backend endpoint of the red-packet app in a static method that builds a URL from
 * urlMain plus a path constant, sends it through OkHttpUtils with an anonymous ResultCallback, and
 * delivers the reply as an event on the default EventBus instead of a return value. On success the
 * body is logged through Jlog, parsed with a fresh Gson into an endpoint-specific bean class, and
 * that object is posted. On transport failure an ErrEvent carrying a message and the exception
 * text is posted. Subscribers therefore tell results apart by event class, and the tag argument
 * goes with every OkHttpUtils request except the WeChat login. Parse failures are handled per
 * method: some post an ErrEvent, some an ErrorMsg with the URL and raw body, some an empty bean,
 * some nothing at all, and getNotice and getURLimage return values directly instead of posting.
 */
package xm.redp.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import xm.redp.ui.netbean.ad.AdUrl;
import xm.redp.ui.netbean.applyrp.Apply;
import xm.redp.ui.netbean.caizuanfenhong.CaiZuanFenHong;
import xm.redp.ui.netbean.cityloadinfo.CityMaster;
import xm.redp.ui.netbean.czrule.CzRule;
import xm.redp.ui.netbean.dialogapp.DialogApp;
import xm.redp.ui.netbean.draw.UserWithDrow;
import xm.redp.ui.netbean.err.ErrorMsg;
import xm.redp.ui.netbean.fahongbaopay.ali.Hongbao_ali;
import xm.redp.ui.netbean.fahongbaopay.last.Hongbao_last;
import xm.redp.ui.netbean.fahongbaopay.wx.Hongbao_wx;
import xm.redp.ui.netbean.firstpage.FirstPagInfo;
import xm.redp.ui.netbean.getrpdetail.RedPakDetail;
import xm.redp.ui.netbean.h5shareinfo.Share;
import xm.redp.ui.netbean.invtoplist.InvTop;
import xm.redp.ui.netbean.jiaoyidating.TradingHall;
import xm.redp.ui.netbean.lordchart.LordChart;
import xm.redp.ui.netbean.lordrecord.LordRecord;
import xm.redp.ui.netbean.lucky.Lucky;
import xm.redp.ui.netbean.myinvlist.MyInvList;
import xm.redp.ui.netbean.mylordbuylist.MyLordBuyList;
import xm.redp.ui.netbean.mylordhas.HadLordOfMine;
import xm.redp.ui.netbean.mylordlist.MyLordList;
import xm.redp.ui.netbean.mylordsell.SellLordOfMine;
import xm.redp.ui.netbean.nodenode.Node;
import xm.redp.ui.netbean.postdata2third.ali.PostData_ali;
import xm.redp.ui.netbean.postdata2third.last.PostData_last;
import xm.redp.ui.netbean.postdata2third.wx.PostData_wx;
import xm.redp.ui.netbean.qiniu.QiNiu;
import xm.redp.ui.netbean.recive.RPreciveInfo;
import xm.redp.ui.netbean.rplist.RpListGson;
import xm.redp.ui.netbean.send.RPsendist;
import xm.redp.ui.netbean.sheng.Sheng;
import xm.redp.ui.netbean.shi.Shi;
import xm.redp.ui.netbean.takerp.TakeRedPak;
import xm.redp.ui.netbean.tixianmingxi.TxMingXi;
import xm.redp.ui.netbean.userdata.UserData;
import xm.redp.ui.netbean.version.AppVersion;
import xm.redp.ui.netbean.wallet.Wallet;
import xm.redp.ui.netbean.wxlogin.WxLoginGson;
import xm.redp.ui.netbean.xian.Xian;
import xm.redp.ui.netbean.zuanlist.ZuanList;
import xm.redp.ui.netbean.zuanlog.ZuanLog;
import xm.redp.ui.vm.ErrEvent;

/**
 * Holds no mutable state, only final static fields, so every method is static and calls may be
 * made in any order or repeated. urlMain is read once from the system property redbag.url when the
 * class is initialised, so setting that property later has no effect on any request made through
 * this class.
 */
public class BlockUtil {
    //config info
    public final static String urlMain=System.getProperty("redbag.url", "https://redbag.example");
    /**
     * Each path constant begins with a slash and is appended directly after urlMain, so urlMain
     * must not end with a slash. For example, wxLogin produces urlMain followed by
     * /api/login/wechat, and a trailing slash on the base would give a double slash in every
     * address.
     */
    public final static String wxLogin="/api/login/wechat";
    public final static String redPList="/api/index/redbaglist";
    /**
     * Passed as the content-type argument to every five-argument OkHttpUtils.post call in this
     * class: postCaiZuanFenHong, both getPayDetail2Others overloads, postUserWithdraw and
     * applyRedPak. wxLogin uses the three-argument post and does not pass it.
     */
    public final static String http_head_content_Type="application/x-www-form-urlencoded";
    public final static String firstPinfo = "/api/index/info";
    public final static String cityLordInfo = "/api/laird/detail";
    public final static String takeRedPak = "/api/redbag/rob";
    public final static String getRpDetail = "/api/redbag/detail";
    public final static String postredPakg = "/api/redbag/apply";
    public final static String postPayData = "/api/pay/unified";
    public final static String getLuckyDetail = "/api/laird/lucky";
    public final static String inviteInfo = "/api/invite/info";
    public final static String recredbag = "/api/user/recredbag";
    public final static String sendredbag = "/api/user/sendredbag";
    public final static String sheng="/api/province";
    public final static String shi="/api/city";
    public final static String xian="/api/area";
    public final static String userMylairdlist="/api/user/mylairdlist";
    public final static String userBuylairdlist="/api/user/buylairdlist";
    public final static String lairdRecord="/api/laird/record";
    public final static String lairdChart="/api/laird/chart";
    public final static String blocknodeInfo="/api/blocknode/info";
    public final static String lairdTradinghall="/api/laird/tradinghall";
    public final static String userWithdraw="/api/user/withdraw";
    public final static String wallet="/api/user/wallet";
    public final static String userMylaird="/api/user/mylaird";
    public final static String userSelllairdlist="/api/user/selllairdlist";
    public final static String zuanList="/api/zuan/list";
    public final static String logZuan="/api/log/zuan";
    public final static String logStrand="/api/log/strand";
    public final static String logMoney="/api/log/money";
    public final static String withdrawlist="/api/user/withdrawlist";
    public final static String redbagMessage="/api/redbag/message";
    public final static String redbagMessagelist="/api/redbag/messagelist";
    public final static String czRule="/api/zuan/question";
    public final static String czfh="/api/zuan/receive";
    public final static String userProfile="/api/user/profile";
    public final static String userInvitelist="/api/user/invitelist";
    public final static String inviteChart="/api/invite/chart";

    /**
     * 获取钻分红
     */
    public static void postCaiZuanFenHong(String tag){
        // No query string is added: this endpoint is reached with a bare POST to urlMain plus
        // czfh.
        StringBuffer url=(new StringBuffer())
                .append(urlMain)
                .append(czfh);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("postCaiZuanFenHong"+response);
                Gson gson = new Gson();
                CaiZuanFenHong d = null;

                try {
                    d = gson.fromJson(response, CaiZuanFenHong.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // When the body cannot be parsed, a CaiZuanFenHong built with its no-argument
                    // constructor is posted in place of the parsed one. A subscriber for that
                    // class therefore gets an event even on a bad body, and must tell this empty
                    // object from a real answer by its fields.
                    d= new CaiZuanFenHong();
                    EventBus.getDefault().post(d);

                } finally {
                    // Clearing gson only drops the local reference. A new Gson is built for every
                    // response, so no parser state is shared between requests, and the same holds
                    // for each callback below.
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures arrive as ErrEvent rather than CaiZuanFenHong, so a screen
                // that needs every outcome of this request must subscribe to both classes.
                EventBus.getDefault().post(new ErrEvent("红包发送失败，错误："+e.toString()));
            }
        };
        // An empty Param list is sent, so the POST carries no form fields; the server identifies
        // the user by whatever OkHttpUtils attaches to each request.
        OkHttpUtils.post(url.toString(),resultCallback,new ArrayList<OkHttpUtils.Param>(),tag,http_head_content_Type);
    }
    /**
     * 获取钻分红规则
     */
    public static void getcaizuanrule(String tag){
        StringBuffer url=(new StringBuffer())
                .append(urlMain)
                .append(czRule);

        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getcaizuanrule onSuccess = "+response);
                Gson gson = new Gson();
                CzRule d = null;

                // A body that fails to parse is reported as an ErrEvent, as a network failure is.
                try {
                    d = gson.fromJson(response, CzRule.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        // Sent as a GET with no parameters; the rule data reaches the caller only through the
        // CzRule event or the ErrEvent posted above.
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }
    /**
     * 获取提现明细
     */
    public static void getTixianList(String tag,long page){
        // page is appended in decimal. For example, page 2 gives urlMain +
        // "/api/user/withdrawlist?page=2".
        StringBuffer url=(new StringBuffer())
                .append(urlMain)
                .append(withdrawlist)
                .append("?page=")
                .append(page);
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getTixianList onSuccess = "+response);
                Gson gson = new Gson();
                TxMingXi d = null;

                // A parse failure posts an ErrEvent.
                try {
                    d = gson.fromJson(response, TxMingXi.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }
    /**
     * 获取我的邀请列表
     */
    public static void getMyInvList(String tag){
        // The callback is built before the URL, which is assembled inline in the get call at the
        // end because this endpoint takes no parameters.
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getMyInvList onSuccess = "+response);
                Gson gson = new Gson();
                MyInvList d = null;

                // A parse failure is swallowed here: no MyInvList and no ErrEvent is posted, so a
                // subscriber waiting on this request hears nothing for that reply.
                try {
                    d = gson.fromJson(response, MyInvList.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // This message prefix is shared with most of the requests below, so an ErrEvent
                // subscriber cannot tell from the text alone which request failed.
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(userInvitelist).toString(),resultCallback,tag);
    }



    /**
     * 获取邀请排行
     */
    public static void getinvtopList(String tag,int type){
        // type is an int appended in decimal. For type 1 the address is urlMain followed by
        // /api/invite/chart?type=1; negative values are written with a minus sign as is.
        StringBuffer url=
                new StringBuffer().append(urlMain).append(inviteChart).append("?type=").append(type);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getinvtopList onSuccess = "+response);
                Gson gson = new Gson();
                InvTop d = null;

                try {
                    d = gson.fromJson(response, InvTop.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // An unparsable body is answered with an empty InvTop rather than an error, so
                    // the InvTop subscriber receives its usual class and must treat missing fields
                    // as no data.
                    EventBus.getDefault().post(new InvTop());
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(),resultCallback,tag);
    }

    /**
     * 获取钻分记录
     */
    public static void getlogzuan(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getlogzuan onSuccess = "+response);
                Gson gson = new Gson();
                ZuanLog d = null;

                // Parse failures post nothing, so the ZuanLog subscriber only gets an event when
                // Gson did not throw.
                try {
                    d = gson.fromJson(response, ZuanLog.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        // No paging parameter is sent; the whole log comes back in one reply.
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(logZuan).toString(),resultCallback,tag);
    }


    /**
     * 获取钻信息
     */
    public static void getzuanlist(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getzuanlist onSuccess = "+response);
                Gson gson = new Gson();
                ZuanList d = null;

                // As in getlogzuan, a parse failure is silent and no ZuanList or ErrEvent is
                // posted.
                try {
                    d = gson.fromJson(response, ZuanList.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(zuanList).toString(),resultCallback,tag);
    }


    /**
     * 获取钱包余额
     */
    public static void getwallet(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getwallet onSuccess = "+response);
                Gson gson = new Gson();
                Wallet d = null;

                // Both a parse failure and a transport failure become an ErrEvent, so a Wallet
                // event is posted only after parsing did not throw.
                try {
                    d = gson.fromJson(response, Wallet.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(wallet).toString(),resultCallback,tag);
    }

    /**
     * 获取出售主城列表
     */
    public static void getSellMyLordList(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The log label is the same as in getMyLord and getMyLordList, so log lines from
                // these three requests cannot be told apart by label, only by the body that
                // follows it.
                Jlog.Log("getMyLordList onSuccess = "+response);
                Gson gson = new Gson();
                SellLordOfMine d = null;

                try {
                    // Parsed into SellLordOfMine, distinct from the classes of the other lord
                    // lists, which is how subscribers separate this reply from getMyLord,
                    // getMyLordList and getMyLordBuyList.
                    d = gson.fromJson(response, SellLordOfMine.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(userSelllairdlist).toString(),resultCallback,tag);
    }

    /**
     * 获取我拥有的主城
     */
    public static void getMyLord(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getMyLordList onSuccess = "+response);
                Gson gson = new Gson();
                HadLordOfMine d = null;

                try {
                    // HadLordOfMine comes from the userMylaird path, while getMyLordList reads
                    // userMylairdlist into MyLordList; the two paths differ only by the list
                    // suffix.
                    d = gson.fromJson(response, HadLordOfMine.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(userMylaird).toString(),resultCallback,tag);
    }
    /**
     * 获取我的主城列表
     */
    public static void getMyLordList(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getMyLordList onSuccess = "+response);
                Gson gson = new Gson();
                MyLordList d = null;

                try {
                    // Errors from parsing and from the transport both post ErrEvent with the same
                    // prefix, so this request reports failures the same way as getMyLord.
                    d = gson.fromJson(response, MyLordList.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(userMylairdlist).toString(),resultCallback,tag);
    }

    /**
     * 获取我已购买主城列表
     */
    public static void getMyLordBuyList(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getMyLordBuyList onSuccess = "+response);
                Gson gson = new Gson();
                MyLordBuyList d = null;

                try {
                    // MyLordBuyList is read from userBuylairdlist; the GET carries no parameters,
                    // so the server decides which user's purchases to return.
                    d = gson.fromJson(response, MyLordBuyList.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(userBuylairdlist).toString(),resultCallback,tag);
    }

    /**
     * 获取购买记录||领主交易历史
     */
    public static void getLordRecord(String tag,String cityCode){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getLordRecord onSuccess = "+response);
                Gson gson = new Gson();
                LordRecord d = null;

                try {
                    d = gson.fromJson(response, LordRecord.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        // cityCode is joined by plain string concatenation, so a null becomes the text null and
        // characters such as & or spaces are not encoded; callers must pass a code already fit for
        // a query string, for example 110000 gives ?city_code=110000.
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(lairdRecord).append("?city_code="+cityCode).toString(),resultCallback,tag);
    }

    /**
     * 获取城池排行榜
     */
    public static void getPaihangbang(String tag,long page){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getPaihangbang onSuccess = "+response);
                Gson gson = new Gson();
                LordChart d = null;

                try {
                    d = gson.fromJson(response, LordChart.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        // page is a long turned into decimal text by concatenation; page 3 gives urlMain followed
        // by /api/laird/chart?page=3.
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(lairdChart).append("?page="+page).toString(),resultCallback,tag);
    }

    /**
     * 获取区块链节点
     */
    public static void getblocknodeInfo(String tag){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getblocknodeInfo onSuccess = "+response);
                Gson gson = new Gson();
                Node d = null;

                try {
                    // Node is the only class posted for this endpoint on success, and a parse
                    // failure becomes an ErrEvent with the shared prefix.
                    d = gson.fromJson(response, Node.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(blocknodeInfo).toString(),resultCallback,tag);
    }

    /**
     * 获领主主交易大厅
     */
    public static void getlairdTradinghall(String tag,long page){
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getlairdTradinghall onSuccess = "+response);
                Gson gson = new Gson();
                TradingHall d = null;

                try {
                    d = gson.fromJson(response, TradingHall.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // Unlike its sibling requests, a parse failure here also prints the stack
                    // trace before the ErrEvent is posted, so the cause shows up in the device
                    // log.
                    ex.printStackTrace();
                    EventBus.getDefault().post( new ErrEvent("获取我的主城，错误："+ex.toString()));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        // The page number is appended the same way as in getPaihangbang, with no upper bound
        // checked here.
        OkHttpUtils.get(new StringBuffer().append(urlMain).append(lairdTradinghall).append("?page="+page).toString(),resultCallback,tag);
    }
    /**
     * 获取支付相关（带城市编码）
     * @param pay_type 1.微信 2.ali 3.last
     */
    public static void getPayDetail2Others(String tag,String type,String orderNo,String money,String pay_type,String cityCode){
        // The anonymous callback reads pay_type to choose the response class. pay_type must be
        // non-null, or equals throws inside onSuccess.
        // Both getPayDetail2Others overloads post to postPayData. This one sends the caller's
        // cityCode and answers with the PostData_* classes. The other sends an empty city_code and
        // answers with the Hongbao_* classes, so subscribers can tell which flow a result belongs
        // to by its class.
        ArrayList<OkHttpUtils.Param> list=new ArrayList<>();
        // Form fields are sent in the order type, order_no, money, pay_type, city_code. All are
        // strings, so amounts reach the server exactly as the caller formatted them.
        list.add(new OkHttpUtils.Param("type", type));
        list.add(new OkHttpUtils.Param("order_no", orderNo));
        list.add(new OkHttpUtils.Param("money",money));
        list.add(new OkHttpUtils.Param("pay_type",pay_type));
        list.add(new OkHttpUtils.Param("city_code",cityCode));


        StringBuffer url=(new StringBuffer())
                .append(urlMain).append(postPayData);

        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("postPayData  "+response);
                Gson gson = new Gson();
                // The match is on the exact string, so pay_type must be 1, 2 or 3 with no spaces.
                // Any other value, such as 4, leaves the body logged but posts no event at all.
                if(pay_type.equals("1")){
                    // No try block guards these parses, so malformed JSON throws out of onSuccess
                    // into whatever invoked the callback, and neither a result nor an ErrEvent is
                    // posted.
                    PostData_wx d = gson.fromJson(response, PostData_wx.class);
                    EventBus.getDefault().post(d);
                }else if(pay_type.equals("2")){
                    PostData_ali d = gson.fromJson(response, PostData_ali.class);
                    EventBus.getDefault().post(d);
                }else if(pay_type.equals("3")){
                    PostData_last d = gson.fromJson(response, PostData_last.class);
                    EventBus.getDefault().post(d);
                }

            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("交易失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.post(url.toString(),resultCallback,list,tag,http_head_content_Type);
    }
    /**
     * 获取支付相关
     * @param pay_type 1.微信 2.ali 3.last
     */
    public static void getPayDetail2Others(String tag,String type,String orderNo,String money,String pay_type){
        ArrayList<OkHttpUtils.Param> list=new ArrayList<>();
        list.add(new OkHttpUtils.Param("type", type));
        list.add(new OkHttpUtils.Param("order_no", orderNo));
        list.add(new OkHttpUtils.Param("money",money));
        list.add(new OkHttpUtils.Param("pay_type",pay_type));
        // city_code is sent as an empty string rather than left out, so the server receives the
        // same five field names as in the overload above.
        list.add(new OkHttpUtils.Param("city_code",""));


        StringBuffer url=(new StringBuffer())
                .append(urlMain).append(postPayData);

        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("postPayData  "+response);
                Gson gson = new Gson();
                // Same string dispatch on pay_type as the overload above, but into the Hongbao_*
                // classes. pay_type must be non-null here too, and the parse is unguarded.
                if(pay_type.equals("1")){
                    Hongbao_wx d = gson.fromJson(response, Hongbao_wx.class);
                    EventBus.getDefault().post(d);
                }else if(pay_type.equals("2")){
                    Hongbao_ali d = gson.fromJson(response, Hongbao_ali.class);
                    EventBus.getDefault().post(d);
                }else if(pay_type.equals("3")){
                    Hongbao_last d = gson.fromJson(response, Hongbao_last.class);
                    EventBus.getDefault().post(d);
                }

            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("交易失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.post(url.toString(),resultCallback,list,tag,http_head_content_Type);
    }

    /**
     * 提现申请
     */
    public static void postUserWithdraw(String tag,String money,String account,String name){
        ArrayList<OkHttpUtils.Param> list=new ArrayList<>();
        // money, account and name are posted as form fields in this order. No range or format
        // check is done here, so validation of the amount and account is left to the caller or the
        // server.
        list.add(new OkHttpUtils.Param("money", money));
        list.add(new OkHttpUtils.Param("account", account));
        list.add(new OkHttpUtils.Param("name",name));

        StringBuffer url=(new StringBuffer())
                .append(urlMain).append(userWithdraw);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("postUserWithdraw  "+response);
                Gson gson = new Gson();
                // The parse is not wrapped in try, so a malformed body throws out of onSuccess and
                // no UserWithDrow or ErrEvent is posted.
                UserWithDrow d = gson.fromJson(response, UserWithDrow.class);
                EventBus.getDefault().post(d);
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("交易失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.post(url.toString(),resultCallback,list,tag,http_head_content_Type);
    }
    /**
     * 获取城池详情信息
     */
    public static void getCityInfo(String tag,String cityCode){
        // cityCode is appended without encoding, under the same rule as getLordRecord, and the
        // finished address is kept as a String so the callback can capture it.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(cityLordInfo)
                .append("?city_code=")
                .append(cityCode)
                .toString();
        Jlog.Log("url");
        // The callback captures url so that a parse failure can report which address returned the
        // body.

        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getCityInfo onSuccess = "+response);
                Gson gson = new Gson();
                CityMaster d = null;

                try {
                    d = gson.fromJson(response, CityMaster.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                    // ErrorMsg carries the request address and the raw body, so a subscriber can
                    // log or show exactly what the server returned when it did not match
                    // CityMaster.
                    EventBus.getDefault().post(new ErrorMsg(url,response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only transport failures become ErrEvent here; parse failures take the ErrorMsg
                // path above, so both classes are needed to see every failure.
                EventBus.getDefault().post(new ErrEvent("获取领主信息失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 微信登录
     */
    public static void wxLogin(String wxCode){
        ArrayList<OkHttpUtils.Param> list=new ArrayList<>();
        // The single form field code is filled through the Param's public key and value fields;
        // wxCode is sent unchanged.
        OkHttpUtils.Param p=new OkHttpUtils.Param();
        p.key="code";
        p.value=wxCode;
        list.add(p);
        StringBuffer url=(new StringBuffer())
                .append(urlMain)
                .append(wxLogin);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                // The response is neither logged nor guarded: a malformed body throws out of
                // onSuccess and no WxLoginGson or ErrEvent is posted.
                Gson gson = new Gson();
                WxLoginGson d = gson.fromJson(response, WxLoginGson.class);
                EventBus.getDefault().post(d);
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("微信登录失败，错误："+e.toString()));
            }
        };
        // The three-argument post is used, so this request carries no tag and no content type from
        // this class.
        OkHttpUtils.post(url.toString(),resultCallback,list);
    }

    /**
     * 获取红包列表信息
     */
    public static void getRedPaklist(String tag,double lat,double lng){
        // Longitude is written before latitude. For lat 39.9 and lng 116.4 the query is
        // ?lng=116.4&lat=39.9. Double.toString is used, so values below 0.001 appear in exponent
        // form, for example 0.0001 becomes 1.0E-4.
        String url=(new StringBuffer()).append(urlMain).append(redPList).append("?lng="+lng).append("&lat="+lat).toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getRedPaklist onSuccess = "+response);

                Gson gson = new Gson();
                RpListGson d = null;
                // A parse failure posts nothing, so a subscriber for RpListGson simply gets no
                // update for that reply.
                try {
                    d = gson.fromJson(response, RpListGson.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 获取七牛token
     */
    public static void getQIniuToken(String tag){
        StringBuffer url=new StringBuffer().append(urlMain).append("/api/qiniu/token");
        // requestUrl is a final copy of the address so the anonymous callback can put it into an
        // ErrorMsg on a parse failure.
        final String requestUrl=url.toString();
        // Logs the tag of the request rather than the address.
        Jlog.Log(tag);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // the response carries the upload token, so it is not logged
                Jlog.Log("getQIniuToken onSuccess");
                Gson gson = new Gson();
                QiNiu d = null;

                try {
                    d = gson.fromJson(response, QiNiu.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // On a parse failure the raw body goes into the ErrorMsg together with
                    // requestUrl, so subscribers to ErrorMsg receive the reply unparsed.
                    EventBus.getDefault().post(new ErrorMsg(requestUrl, response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures reuse the shared ErrEvent prefix, so the text does not name
                // this endpoint.
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }

    /**
     * 获取广告地址
     */
    public static void getAdurl(String tag){

        // This path is written inline rather than taken from the constants above, so changing it
        // means editing this line.
        StringBuffer url=new StringBuffer().append(urlMain).append("/api/redbag/adurl");
        final String requestUrl=url.toString();
        Jlog.Log(tag);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getAdurl onSuccess = "+response);
                Gson gson = new Gson();
                AdUrl d = null;

                try {
                    d = gson.fromJson(response, AdUrl.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // Follows the same pattern as getQIniuToken: the URL and raw body go out as an
                    // ErrorMsg when AdUrl cannot be parsed.
                    EventBus.getDefault().post(new ErrorMsg(requestUrl, response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }

    /**
     * 获取app弹窗
     */
    public static void gerAppdilog(String tag){

        // The dialog path is inline like the ad path above and has no matching constant.
        StringBuffer url=new StringBuffer().append(urlMain).append("/api/dialog");
        final String requestUrl=url.toString();
        Jlog.Log(tag);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("gerAppdilog onSuccess = "+response);
                Gson gson = new Gson();
                DialogApp d = null;

                try {
                    d = gson.fromJson(response, DialogApp.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // An unparsable body posts an ErrorMsg with requestUrl, so a subscriber can
                    // see what the server sent instead of DialogApp.
                    EventBus.getDefault().post(new ErrorMsg(requestUrl, response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }
    /**
     * app版本管理
     */
    public static void gerAppversion(String tag){

        // The version path is inline; an AppVersion event is posted when the body parses.
        StringBuffer url=new StringBuffer().append(urlMain).append("/api/version");
        final String requestUrl=url.toString();
        Jlog.Log(tag);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("gerAppversion onSuccess = "+response);
                Gson gson = new Gson();
                AppVersion d = null;

                try {
                    d = gson.fromJson(response, AppVersion.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // As with the other inline-path requests, a parse failure posts an ErrorMsg
                    // holding the URL and raw body.
                    EventBus.getDefault().post(new ErrorMsg(requestUrl, response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取我的主城，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }

    /**
     * Builds and returns the notice-list address without sending any request. Its path
     * /notice/list sits outside the /api prefix that the other endpoints use, and loading it is
     * left to the caller.
     */
    public static String getNotice(){
        StringBuffer url=new StringBuffer().append(urlMain).append("/notice/list");
        return  url.toString();
    }

    /**
     * 下载网络图片，失败时返回null
     */
    public static Bitmap getURLimage(String imageUrl){
        Bitmap bitmap = null;
        try {
            // Runs synchronously on the caller's thread. On Android a call from the main thread
            // throws NetworkOnMainThreadException, which the catch below turns into a null result,
            // so this must be called from a background thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Only the connect timeout is set, at 6000 ms; reading the body uses the connection's
            // default read timeout.
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            // Caches are turned off, so every call fetches the image again over the network.
            connection.setUseCaches(false);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // can mean either a network error or data that is not an image.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取已收红包列表
     */
    public static void getRP_recredInfo(String tag,long page){
        // page is appended in decimal; page 2 gives urlMain followed by
        // /api/user/recredbag?page=2.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(recredbag)
                .append("?page=")
                .append(page)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getRP_recredInfo onSuccess = "+response);
                Gson gson = new Gson();
                RPreciveInfo d = null;

                try {
                    d = gson.fromJson(response, RPreciveInfo.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // A parse failure prints the stack trace but posts no event, so the
                    // RPreciveInfo subscriber hears nothing for that reply.
                    ex.printStackTrace();
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }

    /**
     * 获取分享信息
     */
    public static void getShare(String tag){

        StringBuffer url=new StringBuffer().append(urlMain).append(inviteInfo);
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("invite onSuccess = "+response);
                Gson gson = new Gson();
                Share d = null;

                // Parse failures are swallowed without logging or posting, so a subscriber for
                // Share receives nothing when the body does not match.
                try {
                    d = gson.fromJson(response, Share.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }


    /**
     * 获取已发红包列表
     */
    public static void getRP_sendInfo(String tag,long page){

        // Same paging scheme as getRP_recredInfo, but against sendredbag and parsed into
        // RPsendist.
        StringBuffer url=new StringBuffer().append(urlMain).append(sendredbag).append("?page=").append(page);
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getRP_sendInfo onSuccess = " + response);
                Gson gson = new Gson();
                RPsendist d = null;

                // As in getShare, a parse failure is silent and posts neither RPsendist nor
                // ErrEvent.
                try {
                    d = gson.fromJson(response, RPsendist.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误：" + e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback, tag);
    }
    /**
     * 获取幸运信息
     */
    public static void getLuckyDetail(String tag){

        // No parameters are sent; the Lucky event is the only output on success.
        StringBuffer url=new StringBuffer().append(urlMain).append(getLuckyDetail);
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("lucky onSuccess = "+response);
                Gson gson = new Gson();
                Lucky d = null;

                // A body that does not parse leaves the Lucky subscriber without an event and
                // posts no error.
                try {
                    d = gson.fromJson(response, Lucky.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url.toString(), resultCallback,tag);
    }
    /**
     * 发送红包信息
     */
    public static void applyRedPak(String tag,
                                   String images,
                                   String content,
                                   String money,
                                   String number,
                                   String amount_type,
                                   String range,
                                   String lat,
                                   String lng){

        ArrayList<OkHttpUtils.Param> list=new ArrayList<>();

        // Fields are sent in this order, with content ahead of images although the parameter list
        // names images first. Every value, including money, number, lat and lng, is a string sent
        // exactly as the caller formatted it.
        list.add(new OkHttpUtils.Param("content", content));
        list.add(new OkHttpUtils.Param("images", images));
        list.add(new OkHttpUtils.Param("money", money));
        list.add(new OkHttpUtils.Param("number", number));
        list.add(new OkHttpUtils.Param("amount_type", amount_type));
        list.add(new OkHttpUtils.Param("range", range));
        list.add(new OkHttpUtils.Param("lat", lat));
        list.add(new OkHttpUtils.Param("lng", lng));

        StringBuffer url=(new StringBuffer())
                .append(urlMain)
                .append(postredPakg);
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("applyRedPak"+response);
                Gson gson = new Gson();
                Apply d = null;

                // A parse failure posts neither Apply nor ErrEvent, so after a successful
                // transport the caller cannot learn from events that the reply was unreadable.
                try {
                    d = gson.fromJson(response, Apply.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only transport failures produce an ErrEvent for this request.
                EventBus.getDefault().post(new ErrEvent("红包发送失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.post(url.toString(),resultCallback,list,tag,http_head_content_Type);
    }



    /**
     * 抢新红包
     */
    public static void takeRedPak(String tag,String id){
        // id is appended without encoding, so it must be a plain token; id 42 gives urlMain
        // followed by /api/redbag/rob?id=42.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(takeRedPak)
                .append("?id=")
                .append(id)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("takeRedPak onSuccess = " + response);
                Gson gson = new Gson();
                TakeRedPak d = null;
                try {
                    d = gson.fromJson(response, TakeRedPak.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // A body that is not a TakeRedPak is posted as an ErrorMsg with the request
                    // address, which includes the id that was tried.
                    EventBus.getDefault().post(new ErrorMsg(url,response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("抢红包失败失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 获取红包详情信息
     */
    public static void getRpDetail(String tag,String id){
        // Builds the address the same way as takeRedPak, but against the detail path.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(getRpDetail)
                .append("?id=")
                .append(id)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getRpDetail onSuccess = "+response);
                Gson gson = new Gson();
                // No try block guards this parse, so a malformed body throws out of onSuccess and
                // posts neither RedPakDetail nor ErrEvent.
                RedPakDetail d = gson.fromJson(response, RedPakDetail.class);
                EventBus.getDefault().post(d);
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取红包详情失败失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 获取首页信息
     */
    public static void getFirstPageInfo(String tag,double lat,double lng){
        // Uses the same lng-then-lat order and Double.toString formatting as getRedPaklist.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(firstPinfo)
                .append("?lng="+lng)
                .append("&lat="+lat)
                .toString();
        // The callback captures url so that a parse failure can report the address in an
        // ErrorMsg.
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getFirstPageInfo = "+response);
                Gson gson = new Gson();
                FirstPagInfo d = null;

                try {
                    d = gson.fromJson(response, FirstPagInfo.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                    // Parse failures post an ErrorMsg with the captured url and the raw body;
                    // transport failures post an ErrEvent below.
                    EventBus.getDefault().post(new ErrorMsg(url,response));
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取首页信息失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }

    /**
     * 获取用户信息
     */
    public static void getUserProFile(String tag){
        // No parameters are sent; the address is just urlMain followed by the userProfile path.
        String url=(new StringBuffer()).append(urlMain).append(userProfile).toString();
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getUserProFile onSuccess = "+response);
                Gson gson = new Gson();
                // The parse is unguarded, so a malformed body throws out of onSuccess and no
                // UserData or ErrEvent is posted.
                UserData d = gson.fromJson(response, UserData.class);
                EventBus.getDefault().post(d);
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取用户信息失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 获取省列表
     */
    public static void getsheng(String tag){
        // No parameters are sent; the list arrives as a Sheng event.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(sheng)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getsheng onSuccess = " + response);
                Gson gson = new Gson();
                Sheng d = null;
                // A parse failure posts nothing, so the Sheng subscriber is not told when the body
                // is unreadable.
                try {
                    d = gson.fromJson(response, Sheng.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
    /**
     * 获取市列表
     */
    public static void getshi(String tag,String adcode){
        // adcode is appended without encoding; adcode 110000 gives urlMain followed by
        // /api/city?adcode=110000.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(shi)
                .append("?adcode=")
                .append(adcode)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getshi onSuccess = " + response);
                Gson gson = new Gson();
                Shi d = null;
                // Parse failures are silent here as in getsheng, so only a parsed Shi or a
                // transport ErrEvent reaches subscribers.
                try {
                    d = gson.fromJson(response, Shi.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {
                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }

    /**
     * 获取县列表
     */
    public static void getxian(String tag,String adcode){
        // Same adcode query as getshi, but against the xian path and parsed into Xian.
        String url=(new StringBuffer())
                .append(urlMain)
                .append(xian)
                .append("?adcode=")
                .append(adcode)
                .toString();
        Jlog.Log("url");
        OkHttpUtils.ResultCallback resultCallback= new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Jlog.Log("getxian onSuccess = " + response);
                Gson gson = new Gson();
                Xian d = null;
                // A body that does not parse posts no event, matching getsheng and getshi.
                try {
                    d = gson.fromJson(response, Xian.class);
                    EventBus.getDefault().post(d);
                } catch (Exception ex) {

                } finally {
                    gson = null;
                }
            }

            @Override
            public void onFailure(Exception e) {
                EventBus.getDefault().post(new ErrEvent("获取列表失败，错误："+e.toString()));
            }
        };
        OkHttpUtils.get(url, resultCallback,tag);
    }
}
