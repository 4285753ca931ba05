/*
 * Renders the home screen to a PNG once the splash has given way. The launcher activity is started
 * and polled until home is built, then its decor view is drawn onto a bitmap of the same size.
 */
package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app from its launcher entry and draws the home screen to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity home = App.untilHome(App.launch().get());
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect. The relative path must lead to
            // an existing target directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
