/*
 * Drives SubscribeActivity for channel m100 against the test server. The first test loads the
 * count and two pages of the list, logs in from the bar's subscribe button, and then subscribes.
 * The second test checks that a failed login and a failed subscribe leave the stored user, the
 * icon and the count as they were. The third test checks that the icon follows scroll events and
 * that a language change closes the screen.
 */
package cn.mitano.newsdigest.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.ChangeLanguageEvent;
import cn.mitano.newsdigest.ui.event.LoginEvent;
import cn.mitano.newsdigest.ui.event.ScrollEvent;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;
import cn.mitano.newsdigest.ui.sharedpreferences.SubscribeUtil;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscribeActivityTest extends AppTest {

    @Test
    public void listCountLoginAndSubscribe() throws Exception {
        SubscribeActivity activity = open();
        TextView count = activity.findViewById(R.id.subscribe_count);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count and the list both arrive asynchronously, so the test polls for both before it
        // reads the bar.
        waitFor(() -> count.getText().toString().equals("1人订阅") && list.getAdapter().getItemCount() == 11);
        // Child 1 of the title bar shows the channel name passed in the launch data.
        assertEquals("科技", ((TextView) bar(activity).getChildAt(1)).getText().toString());
        // Scrolling to position 10 reaches the end of the 11 items. The next page then arrives,
        // and the count goes from 11 to 21.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // No user is stored yet, so the subscribe button (child 2) opens the login screen instead
        // of subscribing.
        bar(activity).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MddleLayerLogin.class.getName(), intent.getComponent().getClassName());
        // finished() only records requests that end after it is called. It is therefore registered
        // before the login, so that the /subscribe/info request sent afterwards is caught.
        List<String> done = finished();
        MddleLayerLogin login = login(intent, "demo123");
        // Waits for both the login screen to close and the subscription info to be fetched, so the
        // icon read below reflects the new user.
        waitFor(() -> login.isFinishing() && done.stream().anyMatch(u -> u.contains("/subscribe/info")));
        assertEquals("u1", LoginSharedpreferences.getUserId(activity));
        // subscription_btn_white marks "not subscribed" even while the list is scrolled down. Once
        // subscribed, the icon is subscription_w or subscription_b depending on scroll.
        assertEquals(R.drawable.subscription_btn_white, icon(activity));

        bar(activity).getChildAt(2).performClick();
        // Now logged in, the same button subscribes, and the count text goes from 1人订阅 to 2人订阅.
        waitFor(() -> count.getText().toString().equals("2人订阅"));
        // The list is scrolled down, so the dark icon.
        assertEquals(R.drawable.subscription_b, icon(activity));
        assertTrue(SubscribeUtil.isSubscribe(activity, "m100"));
        // A freshly opened screen is not scrolled, so it shows the light subscribed icon for the
        // stored subscription.
        assertEquals(R.drawable.subscription_w, icon(open()));
    }

    @Test
    public void failuresKeepState() throws Exception {
        // Starts the login screen with an empty intent. The wrong password brings an error toast,
        // the screen stays open and no user is saved.
        MddleLayerLogin login = login(new Intent(), "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", LoginSharedpreferences.getUserId(login));

        // The list's first page fails too, once the page is laid out.
        JsonElement rows = server.data.getAsJsonObject("news").remove("m100");
        List<String> done = finished();
        SubscribeActivity activity;
        // Holding server.data's monitor during start holds back any server code that synchronizes
        // on it until the screen is set up.
        synchronized (server.data) {
            activity = open();
        }
        TextView count = activity.findViewById(R.id.subscribe_count);
        // Waits until the count has been filled and the failing list request has finished.
        waitFor(() -> count.length() > 0 && done.stream().anyMatch(u -> u.contains("/news/list")));
        server.data.getAsJsonObject("news").add("m100", rows);
        String before = count.getText().toString();
        // Setting a user id directly makes the click try to subscribe instead of opening the login
        // screen.
        LoginSharedpreferences.setUserId(activity, "u9");
        bar(activity).getChildAt(2).performClick();
        // The subscribe for u9 fails. The icon stays the unsubscribed one, nothing is stored, and
        // the count text keeps its earlier value.
        waitFor(() -> done.stream().anyMatch(u -> u.contains("/subscribe/add")));
        assertEquals(R.drawable.subscription_btn_white, icon(activity));
        assertFalse(SubscribeUtil.isSubscribe(activity, "m100"));
        assertEquals(before, count.getText().toString());
    }

    @Test
    public void iconFollowsScrollOfThisList() throws Exception {
        SubscribeActivity activity = open();
        // The LoginEvent below makes the screen fetch subscription info again for u2, which makes
        // m100 subscribed.
        LoginSharedpreferences.setUserId(activity, "u2");
        EventBus.getDefault().post(new LoginEvent(0));
        waitFor(() -> SubscribeUtil.isSubscribe(activity, "m100"));
        assertEquals(R.drawable.subscription_w, icon(activity));
        // Each assert directly follows its post with no looper idle, so the screen must handle
        // these events as they are posted. (-100, 200) turns the icon dark, (2, 0) leaves it dark,
        // and (-100, 100) turns it light again.
        EventBus.getDefault().post(new ScrollEvent(-100, 200));
        assertEquals(R.drawable.subscription_b, icon(activity));
        EventBus.getDefault().post(new ScrollEvent(2, 0));
        assertEquals(R.drawable.subscription_b, icon(activity));
        EventBus.getDefault().post(new ScrollEvent(-100, 100));
        assertEquals(R.drawable.subscription_w, icon(activity));
        EventBus.getDefault().post(new ChangeLanguageEvent(0));
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call starts a new screen, which the base class destroys after the test.
     */
    private SubscribeActivity open() {
        return start(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
                .putExtra("data", new SubscribeItemData("m100", "科技")));
    }

    /**
     * Clicks login right away. The answer arrives later, so callers wait for the screen to finish
     * or for a toast.
     */
    private static MddleLayerLogin login(Intent intent, String password) {
        MddleLayerLogin login = Robolectric.buildActivity(MddleLayerLogin.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /**
     * Children of the title bar by index: 1 is the channel name and 2 is the subscribe button.
     */
    private static ViewGroup bar(SubscribeActivity activity) {
        return activity.findViewById(R.id.subscribe_title_bar);
    }

    /**
     * Returns the resource id the button's drawable was created from, so the asserts can compare
     * against R.drawable ids.
     */
    private static int icon(SubscribeActivity activity) {
        return shadowOf(((ImageView) bar(activity).getChildAt(2)).getDrawable()).getCreatedFromResId();
    }
}
