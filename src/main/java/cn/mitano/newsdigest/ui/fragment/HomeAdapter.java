package cn.mitano.newsdigest.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.mitano.newsdigest.ui.data.SubscribeItemData;

/**
 * The home screen's pages, one per bottom tab in the tabs' order: news feed, video feed, the tech
 * menu and the radio menu.
 */
public class HomeAdapter extends FragmentPagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BaiDuFragment.getInstance(new SubscribeItemData("news", "推荐"), 0);
            case 1:
                return BaiDuFragment.getInstance(new SubscribeItemData("video", "视频"), 1);
            case 2:
                return MainListFragment.getInstance(new SubscribeItemData("m100", "科技"), 2);
            default:
                return MainListFragment.getInstance(new SubscribeItemData("radio1", "新闻电台"), 3);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
