package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

/**
 * An image of a news list.
 */
public class ImageItemData extends BaseModel {
}
