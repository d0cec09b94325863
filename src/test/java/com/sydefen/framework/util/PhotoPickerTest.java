/*
 * Tests that GetPicActivity, opened for a result from the portrait on the personal screen, returns
 * a picture as a file path in the "image_path" extra and finishes with RESULT_OK. openPicker
 * starts the picker, and installApp declares a gallery or camera app so that an intent for it
 * resolves. The gallery test serves a PNG through the content resolver. The camera test lets
 * MediaStoreProvider answer the media store's call and records the file path it is given. It then
 * writes a JPEG there and expects that same path back, with and without a rebuild from saved
 * state.
 */
package com.sydefen.framework.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.personal.PersonalActivity;
import com.sydefen.framework.IdRes;
import com.sydefen.framework.activity.GetPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInstrumentation;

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
        // The picker must be started for a result with request code 1.
        assertEquals(1, picker.requestCode);
        assertEquals(GetPicActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started from the intent the personal screen sent.
        return start(picker.intent, GetPicActivity.class);
    }

    /** The test device has no such app: one is declared for the filter. */
    private static void installApp(Activity activity, ComponentName app, IntentFilter filter) {
        // Android matches implicit intents started with startActivity only against filters that
        // include CATEGORY_DEFAULT, so the filter would not resolve without it.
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

        // A 4×4 PNG is registered as the stream behind this content Uri, which the picker reads
        // through its ContentResolver.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(getPic.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Answers the pick as a gallery would: RESULT_OK with the picked Uri as data.
        shadowOf(getPic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(getPic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(getPic).getResultCode());
        File file = new File(shadowOf(getPic).getResultIntent().getStringExtra("image_path"));
        assertTrue(file.isFile());
        // A width of 4 shows the file holds the picture that was served, not just any image.
        assertEquals(4, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    /**
     * The test device's media store. For an app that targets an SDK below 30, Android hands the
     * camera a content Uri for the file Uri the app gives: the file is scanned into the store first.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The arg of the last call; the camera test writes its photo to this path.
         */
        String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            // Every call answers with the same content Uri, whatever the method or arg.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * Returning true lets the provider start; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /**
     * The camera writes its photo into the file GetPicActivity gave it; that file comes back, also
     * when the process was gone while the camera was in front and the picker is built again from
     * its saved state.
     */
    @Test
    public void cameraPhotoComesBackAsFile() throws Exception {
        // Registered under MediaStore.AUTHORITY so that the picker's media store calls reach this
        // provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (boolean recreated : new boolean[] {false, true}) {
            GetPicActivity getPic = openPicker();
            installApp(getPic, new ComponentName("com.android.camera", "Camera"), new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
            getPic.findViewById(IdRes.cameraButton).performClick();
            IntentForResult camera = shadowOf(getPic).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // Saves the state and builds a new picker from the same intent and that bundle, so the
            // photo path can only come through the saved state.
            if (recreated) {
                Bundle saved = new Bundle();
                ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(getPic, saved);
                getPic = Robolectric.buildActivity(GetPicActivity.class, getPic.getIntent()).setup(saved).get();
            }

            // Writes a 6×6 JPEG where the camera would, at the path the provider was given; the
            // stream closes before the result arrives.
            try (OutputStream photo = new FileOutputStream(media.scanned)) {
                Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
            }
            // No data Intent: a camera given an output location need not return one, so the picker
            // must know the file itself.
            shadowOf(getPic).receiveResult(camera.intent, Activity.RESULT_OK, null);

            assertTrue(getPic.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(getPic).getResultCode());
            // The result is the very path that was scanned.
            assertEquals(media.scanned, shadowOf(getPic).getResultIntent().getStringExtra("image_path"));
        }
    }
}
