package com.sydefen.framework.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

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
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoPickerTest extends AppTestSupport {

    /** Logged in, the portrait tap opens GetPicActivity. */
    private static GetPicActivity openPicker() {
        loginSeededUser();
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.activity_personal_portrait_iv).performClick();
        IntentForResult picker = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(GetPicActivity.class.getName(), picker.intent.getComponent().getClassName());
        return start(picker.intent, GetPicActivity.class);
    }

    /** The test device has no such app: one is declared for the filter. */
    private static void installApp(Activity activity, ComponentName app, IntentFilter filter) {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A PNG picked in the gallery comes back as a file. */
    @Test
    public void galleryPictureComesBackAsFile() throws Exception {
        GetPicActivity getPic = openPicker();
        installApp(getPic, new ComponentName("com.android.gallery", "Gallery"), new IntentFilter(Intent.ACTION_PICK, "image/*"));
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

    /** The camera writes its photo where GetPicActivity told it to; that file comes back. */
    @Test
    public void cameraPhotoComesBackAsFile() throws Exception {
        GetPicActivity getPic = openPicker();
        installApp(getPic, new ComponentName("com.android.camera", "Camera"), new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        getPic.findViewById(IdRes.cameraButton).performClick();
        IntentForResult camera = shadowOf(getPic).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream photo = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(getPic).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(getPic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(getPic).getResultCode());
        assertEquals(out.getPath(), shadowOf(getPic).getResultIntent().getStringExtra("image_path"));
    }
}
