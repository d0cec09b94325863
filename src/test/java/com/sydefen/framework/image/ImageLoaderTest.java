/*
 * Checks that ImageLoader.display fetches a picture from the test server's files path and shows it
 * through a TransitionDrawable with the served proportions.
 */
package com.sydefen.framework.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.it.quicklawyer.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ImageLoaderTest extends AppTestSupport {

    @Test
    public void showsServedImage() {
        // Files are served beside index.php under files/.
        String files = server.getBaseUrl().replace("index.php", "files/");
        ImageView shown = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().display(shown, files + "cover_1.png");
        waitFor(() -> shown.getDrawable() instanceof TransitionDrawable);
        BitmapDrawable bitmap = (BitmapDrawable) ((TransitionDrawable) shown.getDrawable()).getDrawable(1);
        // Only the 2:1 width-to-height ratio is checked, not the exact size, so scaling during
        // load still passes while proportions are kept.
        assertEquals(2 * bitmap.getBitmap().getHeight(), bitmap.getBitmap().getWidth());
    }
}
