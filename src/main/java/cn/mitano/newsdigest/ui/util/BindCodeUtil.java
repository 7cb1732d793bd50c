package cn.mitano.newsdigest.ui.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.BaseModel;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;

/**
 * Binds the invite code the user brought on the clipboard to the signed-in user. The clipboard is
 * cleared when the code is sent, so it is sent once.
 */
public class BindCodeUtil {

    public static void startBind(Activity activity) {
        if (TextUtils.isEmpty(LoginSharedpreferences.getUserId(activity))) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            return;
        }
        String code = clip.getItemAt(0).getText().toString();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        VolleyManager.getInstance(activity).get(activity, VolleyManager.SERVER + "/app/user/bind?code=" + Uri.encode(code),
                BaseModel.class, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        DebugUtil.debug("bind code sent");
                    }

                    @Override
                    public void onError(ErrorConnectModel errorConnectModel) {
                        DebugUtil.debug("bind code failed: " + errorConnectModel.getMessage());
                    }
                });
    }
}
