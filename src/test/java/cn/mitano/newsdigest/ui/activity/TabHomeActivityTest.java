/*
 * Tests TabHomeActivity against the test server. The first test covers switching the four bottom
 * tabs, the push channel, the monitor and statistics reports, the announcement popup and the
 * session-duration report sent when the screen closes. The other tests cover hiding the bottom bar
 * in landscape, opening an article from launch extras, and BindCodeUtil sending a clipboard code
 * once for a logged-in user. The helpers read the server's recorded reports as key-value maps.
 */
package cn.mitano.newsdigest.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.fragment.BaiDuFragment;
import cn.mitano.newsdigest.ui.fragment.MainListFragment;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;
import cn.mitano.newsdigest.ui.sharedpreferences.SettingUtil;
import cn.mitano.newsdigest.ui.util.BindCodeUtil;
import cn.mitano.newsdigest.ui.view.AnnouncementDialog;

import com.app.push.PushSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabHomeActivityTest extends AppTest {
    /**
     * This array and the three below it run in parallel, indexed by tab position 0 to 3: the
     * clickable tab layout, its label, its icon, and the drawable the icon shows when that tab is
     * selected.
     */
    private static final int[] TABS = {R.id.layout_home, R.id.layout_quotes, R.id.layout_optional, R.id.layout_my};
    private static final int[] TEXTS = {R.id.text_home, R.id.text_video, R.id.text_qiandao, R.id.text_my};
    private static final int[] IMAGES = {R.id.img_home, R.id.img_quotes, R.id.img_qiandao, R.id.img_my};
    private static final int[] ON = {R.drawable.img_home_select, R.drawable.img_video_select,
            R.drawable.img_qiandao_select, R.drawable.img_home_my_select};

    @Test
    public void homeSwitchesTabsReportsAndShowsPopup() throws Exception {
        // The timestamps bracket setup and teardown, so the reported duration can be checked
        // against a lower and an upper bound.
        long start = System.currentTimeMillis();
        ActivityController<TabHomeActivity> controller = Robolectric.buildActivity(TabHomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        long shown = System.currentTimeMillis();
        TabHomeActivity activity = controller.get();
        assertTab(activity, 0);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The list only has more than one child once the first page has loaded.
        waitFor(() -> list.getChildCount() > 1);
        // Visits tabs 1, 2 and 3 and then back to 0, idling the looper after each click so the
        // pager and the bottom bar settle before they are checked.
        for (int i : new int[]{1, 2, 3, 0}) {
            activity.findViewById(TABS[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(activity, i);
        }
        // The push channel must equal the interface language setting.
        assertEquals(SettingUtil.getInterfaceLanguage(activity), PushSdk.getInstance().getChanel());
        // values scans every recorded report, so this passes once at least one report carries each
        // source value.
        waitFor(() -> values("source").containsAll(Arrays.asList("monitor", "statistics")));

        // The announcement only appears after its data arrives, so the test polls until the latest
        // dialog is a showing AnnouncementDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        NewsItemData opened = (NewsItemData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(server.data.getAsJsonObject("popup").get("clickUrl").getAsString(), opened.getArtUrl());
        assertFalse(dialog.isShowing());

        long before = System.currentTimeMillis();
        // Closing the screen ends the session, and the duration report arrives afterwards.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis();
        waitFor(() -> !values("duration").isEmpty());
        long duration = Long.parseLong(values("duration").get(0));
        // Example: start 0, shown 300, before 5000 and end 5100 give an accepted range of 4700 to
        // 5100. The lower bound runs from after setup to before teardown, the upper from before
        // setup to after teardown.
        assertTrue(duration >= before - shown && duration <= end - start);
    }

    @Test
    public void landscapeHidesBottomBarAndBackAsksForPortrait() {
        ActivityController<TabHomeActivity> controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        TabHomeActivity activity = controller.get();
        // setQualifiers followed by configurationChange delivers the orientation change to the
        // running activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        // In landscape, back requests portrait orientation instead of leaving the screen.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void launchDataOpensPushedOrAdArticle() {
        NewsItemData pushed = new NewsItemData();
        // A pushData extra opens that article with isFromNotifacation set.
        Intent opened = launch(new Intent().putExtra("pushData", pushed));
        assertTrue(((NewsItemData) opened.getSerializableExtra("data")).isFromNotifacation);
        NewsItemData ad = new NewsItemData();
        ad.setArtUrl("https://k1.newsapp.example/ad");
        // With TYPE_FROM set to 16, the AD_DATA article is opened with its URL unchanged.
        opened = launch(new Intent().putExtra(TabHomeActivity.TYPE_FROM, 16).putExtra(TabHomeActivity.AD_DATA, ad));
        assertEquals(ad.getArtUrl(), ((NewsItemData) opened.getSerializableExtra("data")).getArtUrl());
    }

    @Test
    public void bindSendsClipboardCodeOnceAndOnlyForUser() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        LoginSharedpreferences.setUserId(activity, "u1");
        BindCodeUtil.startBind(activity);
        LoginSharedpreferences.setUserId(activity, "");
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "INV42"));
        BindCodeUtil.startBind(activity);
        LoginSharedpreferences.setUserId(activity, "u1");
        BindCodeUtil.startBind(activity);
        BindCodeUtil.startBind(activity);
        waitFor(() -> !server.binds.isEmpty());
        // The sleep gives a repeated bind time to arrive before the list is checked for a single
        // entry.
        Thread.sleep(300);
        assertEquals(Arrays.asList("u1:INV42"), server.binds);
    }

    private void assertTab(TabHomeActivity activity, int tab) {
        // The selected label colour. The chosen tab's label must have it and the others must not.
        int on = activity.getResources().getColor(R.color.home_bottom__btn_text_selecter);
        // The support FragmentPagerAdapter tags its pages "android:switcher:<pager
        // id>:<position>", which finds the fragment for this tab.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        assertTrue(page.getUserVisibleHint());
        // Tabs 0 and 1 must be BaiDuFragment pages, and tabs 2 and 3 MainListFragment pages.
        assertEquals(tab < 2 ? BaiDuFragment.class : MainListFragment.class, page.getClass());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, ((TextView) activity.findViewById(TEXTS[i])).getCurrentTextColor() == on);
            assertEquals(i == tab, shadowOf(((ImageView) activity.findViewById(IMAGES[i])).getDrawable()).getCreatedFromResId() == ON[i]);
        }
    }

    /**
     * Starts the screen with intent and returns the next activity it started.
     */
    private static Intent launch(Intent intent) {
        return shadowOf(Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get()).getNextStartedActivity();
    }

    private static List<String> values(String key) {
        List<String> values = new ArrayList<>();
        // Loops over a copy, so reports the server records during the loop don't disturb it.
        for (Map<String, String> report : new ArrayList<>(server.reports)) {
            if (report.containsKey(key)) {
                values.add(report.get(key));
            }
        }
        return values;
    }
}
