package com.sydefen.framework.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.it.quicklawyer.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ImageLoaderTest extends AppTestSupport {

    @Test
    public void showsServedImageAndKeepsViewForMissingOne() {
        String files = server.getBaseUrl().replace("index.php", "files/");
        ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
        Drawable before = new ColorDrawable(0xff00ff00);
        missing.setImageDrawable(before);
        ImageLoader.getInstance().display(missing, files + "no_such.png");
        ImageView shown = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().display(shown, files + "cover_1.png");
        waitFor(() -> shown.getDrawable() instanceof TransitionDrawable);
        BitmapDrawable bitmap = (BitmapDrawable) ((TransitionDrawable) shown.getDrawable()).getDrawable(1);
        assertEquals(2 * bitmap.getBitmap().getHeight(), bitmap.getBitmap().getWidth());
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertSame(before, missing.getDrawable());
    }
}
