/*
 * Shows the user's withdrawal records in a vertical list. initData creates the adapter and the
 * loading helper, initView sets the title, and initActions attaches the adapter before sending one
 * GET request for the first page. initActions uses the adapter built in initData, so initData must
 * run first. A response with records refreshes the adapter, and an empty list hides the list
 * container and shows the no-record text instead. A failed request hides the loading indicator and
 * shows a long toast with the message derived from the error.
 */
package cn.mitano.newsdigest.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.net.volley.VolleyErrorUtil;
import cn.mitano.newsdigest.net.volley.VolleyGetRequest;
import cn.mitano.newsdigest.ui.adapter.WithdrawRecordAdapter;
import cn.mitano.newsdigest.ui.data.WithdrawRecord;
import cn.mitano.newsdigest.ui.util.LoadingUtil;
import cn.mitano.newsdigest.ui.view.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WithdrawRecordActivity extends BaseTintActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;

    private LoadingUtil loadingUtil;

    private WithdrawRecordAdapter withdrawRecordAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        withdrawRecordAdapter = new WithdrawRecordAdapter(this);
        loadingUtil = LoadingUtil.getInstance();
    }

    @Override
    public void initView() {
        titleBar.setTitle("提现记录");
    }

    @Override
    public void initActions() {
        rvContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContainer.setAdapter(withdrawRecordAdapter);

        getWithdrawRecordData();
    }

    /**
     * Shows the loading indicator, then queues a GET for page 0 with size 10, so at most the first
     * ten records are asked for and no further page is fetched here. Both callbacks hide the
     * indicator before doing anything else.
     */
    public void getWithdrawRecordData() {
        loadingUtil.showLoading(this);
        VolleyGetRequest<WithdrawRecord> request = new VolleyGetRequest<>("https://k1.newsapp.example/app/user/withdraw/records?page=0&size=10", WithdrawRecord.class,
                new Response.Listener<WithdrawRecord>() {
                    @Override
                    public void onResponse(WithdrawRecord response) {
                        loadingUtil.hideLoading();
                        // A null response or a null list changes nothing beyond hiding the
                        // indicator. A list of size 0 swaps the list container for the no-record
                        // text.
                        if (response != null && response.list != null) {
                            if (response.list.size() > 0) {
                                withdrawRecordAdapter.refresh(response.list);
                            } else {
                                flContainer.setVisibility(View.GONE);
                                tvNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingUtil.hideLoading();

                        ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(WithdrawRecordActivity.this, error);
                        Toast.makeText(WithdrawRecordActivity.this, errorConnectModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                },
                this);
        // With caching off, Volley neither reads nor stores a cached reply, so each call asks the
        // server again.
        request.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(request);
    }

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(intent);
    }

}
