/*
 * Builds a login GET from the two text fields and acts on the answer in the callback. It stores
 * the JSON answer's userId field, tells subscribers with LoginEvent type 0, then finishes; on
 * failure a short toast shows the text that VolleyErrorUtil built.
 */
package cn.mitano.newsdigest.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.event.LoginEvent;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Login screen. A successful login stores the user id, posts LoginEvent and closes; a failed one
 * stays open and shows the server's message.
 */
public class MddleLayerLogin extends BaseTintActivity {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mddle_layer_login;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initActions() {
    }

    @OnClick(R.id.login)
    void login() {
        // Uri.encode escapes reserved characters, so a password like a&b=c is sent as a%26b%3Dc
        // and cannot add query parameters.
        String url = VolleyManager.SERVER + "/app/user/login?username=" + Uri.encode(username.getText().toString())
                + "&password=" + Uri.encode(password.getText().toString());
        VolleyManager.getInstance(this).get(this, url, JsonObject.class, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The id is stored before the event is posted, so subscribers that read
                // LoginSharedpreferences already see it. The cast holds because JsonObject.class
                // was requested.
                LoginSharedpreferences.setUserId(MddleLayerLogin.this, ((JsonObject) object).get("userId").getAsString());
                EventBus.getDefault().post(new LoginEvent(0));
                finish();
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                Toast.makeText(MddleLayerLogin.this, errorConnectModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
