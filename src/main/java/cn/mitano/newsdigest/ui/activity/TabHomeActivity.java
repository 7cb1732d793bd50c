package cn.mitano.newsdigest.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.data.PopData;
import cn.mitano.newsdigest.ui.fragment.HomeAdapter;
import cn.mitano.newsdigest.ui.model.AppMonitorSource;
import cn.mitano.newsdigest.ui.model.StatisticsSource;
import cn.mitano.newsdigest.ui.sharedpreferences.SettingUtil;
import cn.mitano.newsdigest.ui.util.AnnouncementUtil;
import cn.mitano.newsdigest.ui.util.BindCodeUtil;
import cn.mitano.newsdigest.ui.util.DebugUtil;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.AnnouncementDialog;
import cn.mitano.newsdigest.ui.widget.HomeViewPager;

import com.app.push.PushSdk;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */

public class TabHomeActivity extends BaseTintActivity {


    /**
     * Bundle key for the launch source. Its value is compared against TYPE_FROM_JIFEN and
     * INTENT_AD.
     */
    public static String TYPE_FROM = "type_from";
    public static int TYPE_FROM_JIFEN = 1;
    public static int INTENT_AD = 16;
    public static String AD_DATA = "adData";
    protected LinearLayout bottomLayout;
    protected HomeAdapter homeAdapter;
    protected HomeViewPager viewpager;
    protected ImageView imgHome;
    protected TextView textHome;
    protected RelativeLayout layoutHome;
    protected ImageView imgQuotes;
    protected TextView textVideo, textQiandao;
    protected RelativeLayout layoutQuotes, layoutOptional;
    protected ImageView imgQiandao;
    protected ImageView imgMy;
    protected TextView textMy;
    protected RelativeLayout layoutMy;

    private AnnouncementDialog announcementDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tab_home;
    }

    private int fromType = 0;

    /**
     * Set when the activity object is built. On destroy, the elapsed time is sent as the session
     * length, e.g. 1000 ms at start and 61000 ms at exit gives 60000.
     */
    private long statrAppTime = System.currentTimeMillis();

    @Override
    public void initData(Bundle bundle) {

        homeAdapter = new HomeAdapter(getSupportFragmentManager());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (bundle != null) {

            // 先判断消息推送过来的
            if (bundle.get("pushData") != null) {
                // The flag is set before navigating, so the opened page knows it came from a
                // notification.
                NewsItemData data = (NewsItemData) bundle.getSerializable("pushData");
                data.isFromNotifacation = true;
                GoActivityUtil.goActivity(this, data);
            }

            // 激活广告过来的
            fromType = bundle.getInt(TYPE_FROM);

            if (fromType == INTENT_AD) {
                // The ad payload is read from the launching intent, not from the bundle passed in.
                // Each null check stops navigation when any part is absent.
                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get(AD_DATA) != null) {
                    NewsItemData data = (NewsItemData) getIntent().getExtras().get(AD_DATA);
                    GoActivityUtil.goActivity(this, data);
                }
            }
        }

        // push 功能的初始化
        PushSdk.getInstance().init(getApplicationContext());
        PushSdk.getInstance().setShowLog(false);
        // The push channel is registered with the current interface language after the SDK is
        // initialized.
        PushSdk.getInstance().registerChanel(this, SettingUtil.getInterfaceLanguage(this));
        DebugUtil.debug(">>>packageName>>>" + getPackageName());

        AppMonitorSource.getInstance(getApplicationContext()).startApp(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.e("statisc", "====startappt===");
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                Log.e("statisc", "====startappf===");
            }
        });

        // The dialog is created up front so the announcement callback only has to fill and show
        // it. It is dismissed in onDestroy.
        announcementDialog = new AnnouncementDialog(this, R.style.my_dialog);
    }

    @Override
    public void initView() {
        viewpager = (HomeViewPager) findViewById(R.id.viewpager);
        imgHome = (ImageView) findViewById(R.id.img_home);
        textHome = (TextView) findViewById(R.id.text_home);
        layoutHome = (RelativeLayout) findViewById(R.id.layout_home);
        imgQuotes = (ImageView) findViewById(R.id.img_quotes);
        textVideo = (TextView) findViewById(R.id.text_video);
        layoutQuotes = (RelativeLayout) findViewById(R.id.layout_quotes);
        imgQiandao = (ImageView) findViewById(R.id.img_qiandao);
        textQiandao = (TextView) findViewById(R.id.text_qiandao);
        layoutOptional = (RelativeLayout) findViewById(R.id.layout_optional);
        imgMy = (ImageView) findViewById(R.id.img_my);
        textMy = (TextView) findViewById(R.id.text_my);
        layoutMy = (RelativeLayout) findViewById(R.id.layout_my);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
    }


    @Override
    public void initActions() {
        viewpager.setNotTouchScoll(true);
        // A limit of 4 keeps the pages next to the four tabs handled by select attached, so
        // switching does not rebuild them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(homeAdapter);


        // Opens on page 0 with the home tab highlighted before any tap.
        select(0);
        layoutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(0);
            }
        });
        layoutQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(1);
            }
        });
        layoutOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(2);
            }
        });
        layoutMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(3);
            }
        });

        // 弹出公告
        if (fromType == 0) {
            AnnouncementUtil.showPopupNotice(this, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object object) {
                    if (object != null) {
                        PopData data = (PopData) object;
                        // A popup with no click target is not shown.
                        if(!TextUtils.isEmpty(data.clickUrl)){
                            announcementDialog.setData(data.imageUrl, data.clickUrl);
                            announcementDialog.show();
                        }

                    }

                }

                @Override
                public void onError(ErrorConnectModel errorConnectModel) {

                }
            });

        }


        statisticsStartApp();


        BindCodeUtil.startBind(this);


    }


    /**
     * Every tab is reset to normal, then only tab i is highlighted. Indices 0–3 must match the
     * pager's page order. Any other value moves the page but leaves every tab unhighlighted.
     */
    private void select(int i) {
        viewpager.setCurrentItem(i, false);
        imgHome.setImageResource(R.drawable.img_home_select_normal);
        textHome.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_normal));
        imgQuotes.setImageResource(R.drawable.img_video_normal);
        textVideo.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_normal));
        imgQiandao.setImageResource(R.drawable.img_qiandao_normal);
        textQiandao.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_normal));
        imgMy.setImageResource(R.drawable.img_home_my_normal);
        textMy.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_normal));

        switch (i) {
            case 0:
                imgHome.setImageResource(R.drawable.img_home_select);
                textHome.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_selecter));
                break;
            case 1:
                imgQuotes.setImageResource(R.drawable.img_video_select);
                textVideo.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_selecter));
                break;
            case 2:
                imgQiandao.setImageResource(R.drawable.img_qiandao_select);
                textQiandao.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_selecter));
                break;
            case 3:
                imgMy.setImageResource(R.drawable.img_home_my_select);
                textMy.setTextColor(getResources().getColor(R.color.home_bottom__btn_text_selecter));
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom tabs are hidden in every orientation but portrait, so landscape video gets
        // the full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 设置底部可见
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // 设置底部不可见
            bottomLayout.setVisibility(View.GONE);
        }
    }

    // 屏幕的返回按钮
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 视频要做出横屏回竖屏
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Not calling super keeps this key-up from reaching the default back handling, so the
            // first back in landscape only rotates.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reports the time since statrAppTime as the session length.
        statisticsExitApp();

        // Dismissing here keeps an open announcement from outliving its window.
        announcementDialog.dismiss();
    }


    private void statisticsStartApp() {
        StatisticsSource.getInstance(getApplicationContext()).startApp(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.e("StatisticsSource", "====startappt===");
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                Log.e("StatisticsSource", "====startappf===");
            }
        });
    }


    private void statisticsExitApp() {
        StatisticsSource.getInstance(getApplicationContext()).exitApp(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.e("StatisticsSource", "====exitappt===");
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                Log.e("StatisticsSource", "====exitappf===");
            }
        }, System.currentTimeMillis() - statrAppTime);
    }

    // 不保存页面状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


}
