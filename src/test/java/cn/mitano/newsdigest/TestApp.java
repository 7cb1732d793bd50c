package cn.mitano.newsdigest;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric runs it: Fresco's native loader has no library folder there.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
