package com.sydefen.framework.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.personal.PersonalActivity;
import com.sydefen.framework.IdRes;
import com.sydefen.framework.activity.GetPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoPickerTest extends AppTestSupport {

    /** The portrait tap opens GetPicActivity; a PNG picked in the gallery comes back as a file. */
    @Test
    public void galleryPictureComesBackAsFile() throws Exception {
        loginSeededUser();
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.activity_personal_portrait_iv).performClick();
        IntentForResult picker = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(GetPicActivity.class.getName(), picker.intent.getComponent().getClassName());
        GetPicActivity getPic = start(picker.intent, GetPicActivity.class);

        // The test device has no gallery app: one is declared for the pick intent.
        ComponentName gallery = new ComponentName("com.android.gallery", "Gallery");
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(getPic.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(getPic.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        getPic.findViewById(IdRes.galleryButton).performClick();
        IntentForResult pick = shadowOf(getPic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(getPic.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(getPic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(getPic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(getPic).getResultCode());
        File file = new File(shadowOf(getPic).getResultIntent().getStringExtra("image_path"));
        assertTrue(file.isFile());
        assertEquals(4, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }
}
