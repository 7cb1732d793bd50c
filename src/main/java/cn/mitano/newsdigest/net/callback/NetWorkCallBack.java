package cn.mitano.newsdigest.net.callback;

import cn.mitano.newsdigest.net.data.ErrorConnectModel;

/**
 * Result of a request to the app's server, delivered on the main thread.
 */
public interface NetWorkCallBack {

    void onSuccess(Object object);

    void onError(ErrorConnectModel errorConnectModel);
}
