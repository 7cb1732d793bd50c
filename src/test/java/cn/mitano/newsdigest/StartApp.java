package cn.mitano.newsdigest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.mitano.newsdigest.ui.activity.TabHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would: the backend stand-in, then TabHomeActivity under Robolectric.
 * Once the first page has loaded it saves a picture of the screen to target/home.png. Run by the
 * README's start command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityController<TabHomeActivity> controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        final View root = controller.get().getWindow().getDecorView();
        waitFor(() -> {
            RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
            return list != null && list.getVisibility() == View.VISIBLE && list.getChildCount() > 1;
        });
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved to " + file.getAbsolutePath());
    }
}
