/*
 * Checks the withdrawal record page against the test server. The user id saved in the login
 * preferences picks which records the page asks for. A user with records gets one row per record,
 * and a user without records gets the no-record text. A failing request shows a toast with the
 * server's message or the no-connection string.
 */
package cn.mitano.newsdigest.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;
import cn.mitano.newsdigest.ui.view.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class WithdrawRecordActivityTest extends AppTest {

    /**
     * The id is stored before the activity is built, so the request made during setup already uses
     * it.
     */
    private WithdrawRecordActivity open(String userId) {
        LoginSharedpreferences.setUserId(RuntimeEnvironment.getApplication(), userId);
        return Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
    }

    @Test
    public void listsTheUsersRecords() throws Exception {
        WithdrawRecordActivity activity = open("u1");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_container);
        // The u1 data holds two records, and waitFor polls until both rows are laid out.
        waitFor(() -> list.getChildCount() == 2);
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.title_bar);
        assertEquals("提现记录", ((TextView) titleBar.getChildAt(1)).getText().toString());
        View row = list.getChildAt(0);
        // The amount shows two decimals followed by 元.
        assertEquals("10.50元", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("已到账", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("微信钱包", ((TextView) row.findViewById(R.id.withdraw_to)).getText().toString());
    }

    @Test
    public void noRecordsShowsTheNoRecordText() throws Exception {
        final WithdrawRecordActivity activity = open("u2");
        waitFor(() -> activity.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE);
        // The list's container is hidden while the empty text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_container).getVisibility());
    }

    @Test
    public void failuresToastTheirOwnMessage() throws Exception {
        // Not signed in: the server refuses with its message.
        open("");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing listens on the address: no connection.
        System.setProperty(VolleyManager.SERVER_SETTING, unreachableUrl());
        try {
            open("u1");
            final String expected = RuntimeEnvironment.getApplication().getString(R.string.error_no_connection);
            // The expected text comes from the app's own string resource.
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the address in finally keeps a failed wait from sending later tests to the
            // unreachable address.
            System.setProperty(VolleyManager.SERVER_SETTING, server.url());
        }
    }
}
