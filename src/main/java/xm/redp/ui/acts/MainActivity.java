/*
 * Runs the app's main screen: a bottom tab bar switches four fragments inside one container and
 * rewrites a shared title bar for each tab. It also owns an AMap location client and posts each
 * fix on the EventBus as a BLatlng. onCreate builds the client and the fragments, registers with
 * the EventBus, starts location or asks for permissions first, and starts two BlockUtil calls on
 * background threads; onResume starts two more. Main-thread subscribers handle version, notice,
 * ad, storage-token, error, close and refresh events. onStart adds the first fragment once and
 * resumes updates that onStop paused, and onDestroy releases the client and unregisters.
 */
package xm.redp.ui.acts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.maidian.czredbag.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xm.redp.ui.fragment.NodeFragment;
import xm.redp.ui.fragment.PickRedPacgFragment;
import xm.redp.ui.fragment.WaKuangFragment;
import xm.redp.ui.fragment.WalletFragment;
import xm.redp.ui.netbean.ad.AdUrl;
import xm.redp.ui.netbean.dialogapp.DialogApp;
import xm.redp.ui.netbean.err.ErrorMsg;
import xm.redp.ui.netbean.firstpage.ReFLocation;
import xm.redp.ui.netbean.qiniu.Data;
import xm.redp.ui.netbean.qiniu.QiNiu;
import xm.redp.ui.netbean.version.Android;
import xm.redp.ui.netbean.version.AppVersion;
import xm.redp.ui.utils.APKVersionCodeUtils;
import xm.redp.ui.utils.BlockUtil;
import xm.redp.ui.utils.CloseMain;
import xm.redp.ui.utils.Jlog;
import xm.redp.ui.utils.SpUtil;
import xm.redp.ui.vm.BLatlng;

public class MainActivity extends AppCompatActivity {

    /**
     * Bottom tab bar; its selection listener is the only code that swaps fragments after the first
     * one is added.
     */
    private TabLayout bottom_bar;
    private FragmentManager fragmentManager;
    private Fragment first;
    private Fragment second;
    private Fragment third;
    private Fragment forth;

    /**
     * Fragment now shown in the container; it stays null until the first onStart, which is how
     * onStart tells a fresh start from a return.
     */
    private Fragment mContentFragment;
    private TextView common_title_tv;
    private TextView common_title_tvrihgt_rihgt;
    private ImageView topbar_iv_back;
    private ImageView topbar_iv_right;
    /**
     * Update dialog, kept in a field so the cancel button's listener can dismiss it.
     */
    private Dialog dialog;

    /**
     * Rewrites the title bar for each tab. Tabs 1 to 3 hide both icons and clear their listeners,
     * so only first() sets them again when tab 0 is chosen.
     */
    TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    switchContent(mContentFragment, first);
                    first();
                    // The right-hand text link is hidden on every tab except tab 3, where it opens
                    // the withdrawal-detail screen.
                    common_title_tvrihgt_rihgt.setVisibility(View.GONE);
                    break;
                case 1:
                    switchContent(mContentFragment, second);
                    common_title_tv.setText("城主挖矿");
                    topbar_iv_back.setVisibility(View.GONE);
                    topbar_iv_right.setVisibility(View.GONE);
                    topbar_iv_back.setOnClickListener(null);
                    topbar_iv_right.setOnClickListener(null);
                    common_title_tvrihgt_rihgt.setVisibility(View.GONE);
                    break;
                case 2:
                    switchContent(mContentFragment, third);
                    common_title_tv.setText("城主节点");
                    topbar_iv_back.setVisibility(View.GONE);
                    topbar_iv_right.setVisibility(View.GONE);
                    topbar_iv_back.setOnClickListener(null);
                    topbar_iv_right.setOnClickListener(null);
                    common_title_tvrihgt_rihgt.setVisibility(View.GONE);
                    break;
                case 3:
                    switchContent(mContentFragment, forth);
                    common_title_tv.setText("城主钱包");
                    topbar_iv_back.setVisibility(View.GONE);
                    topbar_iv_right.setVisibility(View.GONE);
                    common_title_tvrihgt_rihgt.setVisibility(View.VISIBLE);
                    common_title_tvrihgt_rihgt.setText("提现明细");
                    topbar_iv_back.setOnClickListener(null);
                    topbar_iv_right.setOnClickListener(null);
                    // A new listener is made on each selection of tab 3; the old one is simply
                    // replaced.
                    common_title_tvrihgt_rihgt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, TixianDetailActivity.class));
                        }
                    });
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Jlog.Log("onTabUnselected = " + tab.getPosition());
        }

        // Reselecting the current tab only logs, so the shown fragment is not reloaded.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Jlog.Log("onTabReselected = " + tab.getPosition());
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The location client must exist before startLocation() or startVersionOs6() run below,
        // since both use locationClient without a null check.
        initLocation();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        bottom_bar = findViewById(R.id.bottom_bar);
        common_title_tv = findViewById(R.id.common_title_tv);
        common_title_tvrihgt_rihgt = findViewById(R.id.common_title_tvrihgt_rihgt);
        topbar_iv_back = findViewById(R.id.topbar_iv_back);
        topbar_iv_right = findViewById(R.id.topbar_iv_right);
        fragmentManager = getSupportFragmentManager();
        // The listener is attached before the fragments exist, but it only fires on later tab
        // changes, by which time all four are built.
        bottom_bar.addOnTabSelectedListener(tabSelectedListener);
        first = PickRedPacgFragment.newInstance();
        second = WaKuangFragment.newInstance();
        third = NodeFragment.newInstance();
        forth = WalletFragment.newInstance();
        // Registration must come before the background threads start, so the events they lead to
        // can reach this activity's subscribers.
        EventBus.getDefault().register(this);

        // On API levels up to Lollipop location starts at once with no runtime permission request;
        // on later levels startVersionOs6() asks for permissions and starts location only if they
        // are granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startVersionOs6();
                startVersionOs8();
            } else {
                startLocation();
            }
        }else {
            startVersionOs6();
        }

        // Runs once per onCreate; the token is read inside the thread, so the saved token is
        // fetched off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlockUtil.gerAppversion(SpUtil.getToken(MainActivity.this));
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                BlockUtil.gerAppdilog(SpUtil.getToken(MainActivity.this));
            }
        }).start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adds tab 0 only on the first onStart; commitNow makes the fragment attached before
        // first() updates the title bar.
        if (null == mContentFragment) {
            fragmentManager.beginTransaction()
                    .add(R.id.fraglayout, first)
                    .commitNow();
            mContentFragment = first;
            first();
        }
        // locationStopped is set by onStop only when updates were running, so a client that was
        // never started is not started here.
        if (locationStopped) {
            locationStopped = false;
            startLocation();
        }
    }

    /**
     * Sets the title bar for tab 0: both icons are shown, the left one opens MineActivity and the
     * right one opens GonggaoActivity. Used both on first start and when tab 0 is selected again.
     */
    private void first() {
        common_title_tv.setText("城主红包");
        topbar_iv_back.setImageResource(R.mipmap.icon_fragmentone_left);
        topbar_iv_right.setImageResource(R.mipmap.icon_fragmentone_right);
        topbar_iv_back.setVisibility(View.VISIBLE);
        topbar_iv_right.setVisibility(View.VISIBLE);
        topbar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MineActivity.class));
            }
        });
        topbar_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GonggaoActivity.class));
            }
        });
    }


    /**
     * Creates the client on the application context, so it does not hold the activity, then
     * applies the default options and the listener. Updates do not begin until startLocation().
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause.
        MobclickAgent.onResume(this);
        // Started on every resume, so the ad URL and the storage token are requested again each
        // time the screen returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlockUtil.getAdurl(SpUtil.getToken(MainActivity.this));
                BlockUtil.getQIniuToken(SpUtil.getToken(MainActivity.this));
            }
        }).start();
    }


    /**
     * Stores the storage domain and upload token from a successful reply (code 1) so other screens
     * can read them through SpUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qnBack(QiNiu qiNiu) {
        if (null != qiNiu && qiNiu.getCode() == 1) {
            Data data = qiNiu.getData();
            String doMain = data.getDomain();
            String token = data.getToken();
            SpUtil.savaQiniuDoMain(this, doMain);
            SpUtil.savaQiniuToken(this, token);
        }
    }


    /**
     * Saves the red-packet ad URL from a successful reply (code 1); any other code leaves the
     * saved value as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adBack(AdUrl url) {
        if (url != null && url.getCode() == 1){
            SpUtil.savaAdUrl(this,url.getData().getRedbagAdUrl());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Periodic updates stop whenever the activity leaves the screen, and onStart starts them
        // again if they ran. stopLocation() does nothing when the client is null or not started.
        locationStopped = null != locationClient && locationClient.isStarted();
        stopLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the client here, after onStop has already stopped updates, releases the SDK's
        // resources; the client and options fields become null afterwards.
        destroyLocation();
        EventBus.getDefault().unregister(this);
        // Background location is turned off only when startos8 is set.
        if (startos8){
            stopVersionOs8();
        }
    }




    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Continuous high-accuracy updates with GPS first, reverse-geocoded addresses, Wi-Fi
        // scanning and cached fixes allowed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        // 5 * 60 * 1000 = 300000 ms, a five-minute network timeout.
        mOption.setHttpTimeOut(5 * 60 * 1000);//设置网络请求超时时间
        // 40 * 1000 = 40000 ms, so while started the listener gets a fix about every 40 seconds.
        mOption.setInterval(40 * 1000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // A static setter: it changes the protocol for every client, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Remembers whether updates were running when onStop paused them, so onStart knows whether to
     * restart them.
     */
    private boolean locationStopped;




    /**
     * 定位监听
     */

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // On a non-null fix the latitude and longitude are wrapped in a BLatlng and posted, so
            // any subscriber, such as the first page, can refresh; a null fix is only logged.
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                BLatlng bLatlng = new BLatlng(latitude, longitude);
                Jlog.Log("定位成功" + bLatlng.toString());
                //发送位置刷新首页
                EventBus.getDefault().post(bLatlng);
            } else {
                Jlog.Log("定位失败");
            }

        }
    };

    /**
     * 启动定位
     */

    private void startLocation(){
        // The options are applied again before each start, so a restart from onStart uses the same
        // settings as the first one.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }


    /**
     * 停止定位
     */
    private void stopLocation(){
        // 停止定位
        if (null != locationClient){
            // Stops only a running client, which makes calling this from onStop harmless when
            // location was never started.
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        }

    }

    /**
     * 销毁定位
     *
     */

    private void destroyLocation(){
        // After destruction the fields are null, so stopLocation() and reflashLocation() become
        // no-ops; startLocation() must not be called again.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

    }

    /**
     * Hides the current fragment rather than removing it, so each fragment keeps its state.
     * Example: on tab 0, choosing tab 2 hides first and adds third; choosing tab 0 again finds
     * first already added and runs hide(third).show(first).
     */
    public void switchContent(Fragment from, Fragment to) {
        // Choosing the fragment already shown does nothing, and mContentFragment is updated before
        // the transaction is committed.
        if (mContentFragment != to) {
            mContentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.fraglayout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }



    /**
     * Shows the notice dialog only when the reply succeeded (code 1) and its switch value is
     * exactly 1; any other value shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(DialogApp dialog) {
        if (dialog != null && dialog.getCode() == 1) {
            xm.redp.ui.netbean.dialogapp.Data data = dialog.getData();
            long aSwitch = data.getSwitch();
            if (aSwitch == 1) {
                String dialogContent = data.getDialogContent();
                showDialogWidow(dialogContent);
            }
        }
    }

    private Dialog appdialog;

    /**
     * Builds a non-cancellable notice dialog from appwindowdialog; cancel dismisses it and the
     * other button opens GonggaoActivity without closing it.
     */
    private void showDialogWidow(String content) {
        Jlog.Log("dowmload");
        AlertDialog.Builder setdialog = new AlertDialog.Builder(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.appwindowdialog, null);
        TextView tv_currendialog = inflate.findViewById(R.id.tv_currendialog);
        // The content is shown with two leading spaces.
        tv_currendialog.setText("  " + content);
        View tv_cancel = inflate.findViewById(R.id.tv_cancel);
        View tv_update = inflate.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the appdialog field when clicked; it is assigned below before the dialog
                // is shown.
                appdialog.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GonggaoActivity.class));
            }
        });
        appdialog = setdialog.create();
        appdialog.show();
        // The custom layout is set on the window after show(), replacing the content the dialog
        // installed when it was shown.
        appdialog.getWindow().setContentView(inflate);
        Window dialogWindow = appdialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Neither a touch outside nor the back key closes it; only the cancel button dismisses it.
        appdialog.setCanceledOnTouchOutside(false);
        appdialog.setCancelable(false);
        WindowManager.LayoutParams lp = appdialog.getWindow().getAttributes();
        // A fixed window height of 1400 pixels, applied by writing the attributes back to the
        // window.
        lp.height = 1400;
        appdialog.getWindow().setAttributes(lp);
    }


    /**
     * Offers an update when the server's Android version string differs from the installed version
     * name. The check is plain string equality: "1.2" against "1.1.0" shows the dialog, and so
     * does "1.2" against "1.2.0". If either string is empty, no dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versioncallback(AppVersion appVersion) {
        if (appVersion != null && appVersion.getCode() == 1) {
            xm.redp.ui.netbean.version.Data data = appVersion.getData();
            if (null != data) {
                Android android = data.getAndroid();
                if (null != android) {
                    String version = android.getVersion();
                    String verName = APKVersionCodeUtils.getVerName(this);
                    Jlog.Log("version = " + version);
                    Jlog.Log("verName = " + verName);
                    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(verName)) {
                        if (!version.equals(verName)) {
                            showupdateDialog(android);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a non-cancellable update dialog with the version and remark text. Cancelling closes
     * both the dialog and this activity; updating opens the app URL in a browser chosen by the
     * user.
     */
    public void showupdateDialog(Android android) {
        Jlog.Log("dowmload");
        AlertDialog.Builder setdialog = new AlertDialog.Builder(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.upgradedialog, null);
        TextView tv_currversion = inflate.findViewById(R.id.tv_currversion);
        tv_currversion.setText("版本号：" + android.getVersion());
        TextView tv_dowmtext = inflate.findViewById(R.id.tv_texing);
        // Concatenating with "" turns a null remark into the text "null" instead of passing null.
        tv_dowmtext.setText("" + android.getRemark());
        View tv_cancel = inflate.findViewById(R.id.tv_cancel);
        View tv_update = inflate.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the update ends the main screen, so the user cannot go on past it from
                // here.
                dialog.dismiss();
                finish();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = android.getAppUrl();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // A chooser is shown, so the user picks which app opens the download URL each
                // time; the dialog stays open behind it.
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        });
        dialog = setdialog.create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = 1400;
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * Shows a long toast with the failing request's URL from the error event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEvent(ErrorMsg msg) {
        String rplUrl = msg.getRplUrl();
        Toast.makeText(this, "errorMsg : " + rplUrl, Toast.LENGTH_LONG).show();
    }


    /**
     * Lets any other screen close this activity by posting a CloseMain event; an exception from
     * finish() is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toClose(CloseMain closeMain) {
        try {
            finish();
        } catch (Exception e) {

        }


    }


    /**
     * Answers a refresh request with the client's last known fix instead of waiting for the next
     * update, posting the same BLatlng event as the listener. Nothing is posted when the client is
     * already destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reflashLocation(ReFLocation refreshLocation) {
        if (null != locationClient) {
            AMapLocation location = locationClient.getLastKnownLocation();
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                BLatlng bLatlng = new BLatlng(latitude, longitude);
                Jlog.Log("定位成功" + bLatlng.toString());
                //发送位置刷新首页
                EventBus.getDefault().post(bLatlng);
            } else {
                Jlog.Log("定位失败");
            }
        }

    }


    /**
     * Location, storage-write and phone-state permissions requested together by startVersionOs6().
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Asks for every permission in mPermissions through PermissionsUtil. If they are granted,
     * location starts; if they are denied, a toast is shown and the activity finishes, so the app
     * does not run without them.
     */
    public void startVersionOs6(){
        PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo("注意:", "城主红包获取的是定位权限，不会收集用户隐私", "关闭App", "打开权限");
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // 用户授予了权限
                //实现定位
                startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // 用户拒绝授予权限
                Toast.makeText(MainActivity.this, "app未获得权限，即将关闭", Toast.LENGTH_LONG).show();
                finish();
            }
        }, mPermissions, true, info);

    }



    private boolean startos8;

    /**
     * 启用后台定位
     */
    public void startVersionOs8(){
        // Turns on background location with 2001 as the notification id and the notification from
        // buildNotification().
        locationClient.enableBackgroundLocation(2001, buildNotification());
    }

    /**
     * 关闭后台定位并移除通知
     */
    public void stopVersionOs8(){
        // Passing true also removes the notification shown for background location.
        locationClient.disableBackgroundLocation(true);
    }

    private NotificationManager notificationManager = null;
    /**
     * Set once the channel is created, so later calls in the same activity instance reuse it
     * instead of creating it again.
     */
    boolean isCreateChannel = false;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * The newer APIs below are used only inside version checks, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O及以上需要通过通知渠道创建通知
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, so each build of the app uses one fixed
            // channel.
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            // On Android O and later a notification must name a channel, so the builder is tied to
            // the channel created above.
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle("城主红包")
                .setContentText("正在后台运行,保证您的红包可以实时获取")
                .setWhen(System.currentTimeMillis());

        // build() exists from Jelly Bean on; older levels fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }

}
