/*
 * Share reward reply: an event id and a flag that decides whether to pop up a dialog.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

public class ShareIntegralModel  extends BaseModel{

    /** 事件Id **/
    public String eventId;

    /** 是否需要弹窗，true-弹窗领取，false-不弹窗 **/
    public boolean needPop;

}
