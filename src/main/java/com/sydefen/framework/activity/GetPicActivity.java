package com.sydefen.framework.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.sydefen.framework.AnimRes;
import com.sydefen.framework.IdRes;
import com.sydefen.framework.LayoutIds;
import com.sydefen.framework.base.BaseActivity;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.util.CacheDirs;
import com.sydefen.framework.util.ImageCompressor;
import com.sydefen.framework.util.PhotoPicker;

import java.io.File;
import java.io.InputStream;

/**
 * Offers camera or gallery, optionally crops, and returns the saved image file path in the
 * "image_path" extra with RESULT_OK. The backdrop and cancel taps finish without setResult, so the
 * caller gets RESULT_CANCELED, and so does a picture that cannot be read or saved.
 */
public class GetPicActivity extends BaseActivity {

	private TextView cancelView;
	private TextView cameraButton;
	private TextView galleryButton;
	private RelativeLayout backLayout;
	private LinearLayout animatedLayout;
	private boolean cropEnabled = false;
	private String picPath;

	private void finishWithPath(String path) {
		Intent intent = new Intent();
		intent.putExtra("image_path", path);
		setResult(RESULT_OK, intent);
		finish();
	}

	/** Returns path when the picture was saved there; otherwise ends as cancelled. */
	private void finishIfSaved(boolean saved, String path) {
		if (saved) {
			finishWithPath(path);
		} else {
			finish();
		}
	}

	private void pickFromGallery() {
		try {
			// Request code 2 is matched in onActivityResult as the gallery result.
			PhotoPicker.openGallery(this, 2);
		} catch (LException e) {
			e.printStackTrace();
		}
	}

	private void takePhoto() {
		// picPath is kept in a field because onActivityResult (request code 1) reads the photo
		// back from this same path; onSaveInstanceState keeps it in case the process is gone by
		// then.
		picPath = CacheDirs.getImageCacheDir() + File.separator + CacheDirs.newFileName();
		try {
			PhotoPicker.openCamera(this, 1, Uri.fromFile(new File(picPath)));
		} catch (LException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pic_path", picPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		picPath = savedInstanceState.getString("pic_path");
	}

	@Override
	protected void initViews() {
		setContentView(LayoutIds.getPicLayout);
		ViewUtils.inject(this);
		backLayout = (RelativeLayout) findViewById(IdRes.picRoot);
		animatedLayout = (LinearLayout) findViewById(IdRes.picPanel);
		cameraButton = (TextView) findViewById(IdRes.cameraButton);
		galleryButton = (TextView) findViewById(IdRes.galleryButton);
		cancelView = (TextView) findViewById(IdRes.cancelButton);
		// The tags 0 to 3 are the switch keys in onClick. A clickable view without an Integer tag
		// would fail the cast there.
		backLayout.setTag(0);
		backLayout.setOnClickListener(this);
		cameraButton.setTag(1);
		cameraButton.setOnClickListener(this);
		galleryButton.setTag(2);
		galleryButton.setOnClickListener(this);
		cancelView.setTag(3);
		cancelView.setOnClickListener(this);
	}

	@Override
	protected boolean isFitsSystemWindows() {
		return false;
	}

	@Override
	protected int getTintColor() {
		return 0;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void readIntent() {
		// Without the "image_crop" extra, images are returned uncropped.
		cropEnabled = this.getIntent().getBooleanExtra("image_crop", false);
	}

	@Override
	public boolean isTranslucentEnabled() {
		return false;
	}

	@Override
	protected void applyEnterAnimation() {
		animatedLayout.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.panelEnter));
		overridePendingTransition(AnimRes.plainEnter, AnimRes.stay);
	}

	@Override
	protected void applyExitAnimation() {
		overridePendingTransition(AnimRes.stay, AnimRes.plainExit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		log("requestCode=" + requestCode + ",resultCode=" + resultCode);
		if (data != null) {
			log(data);
		}
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (cropEnabled) {
					String out = CacheDirs.getImageCacheDir() + File.separator + CacheDirs.newFileName();
					// On this one device model, the crop screen is skipped. The photo is rotated
					// by its recorded degrees, scaled and saved as a new file.
					if ("GT-I9300".equals(Build.MODEL)) {
						finishIfSaved(ImageCompressor.compressImage(picPath, out), out);
					} else {
						try {
							PhotoPicker.cropImage(this, Uri.fromFile(new File(picPath)), 3);
						} catch (LException e) {
							e.printStackTrace();
							// If no crop screen can be opened, the photo is rotated by its
							// recorded degrees, scaled and saved as a new file, which is returned
							// instead.
							finishIfSaved(ImageCompressor.compressImage(picPath, out), out);
						}
					}
				} else {
					finishWithPath(picPath);
				}

			} else if (requestCode == 2) {
				Bitmap bitmap;
				try {
					// Without cropping, the picked image is decoded and re-saved into the image
					// cache, so the returned path is always a local file. If decoding throws or
					// saving fails, control falls through to the crop attempt below.
					if (!cropEnabled) {
						InputStream in = getContentResolver().openInputStream(data.getData());
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
						String path = CacheDirs.getImageCacheDir() + File.separator + CacheDirs.newFileName();
						if (ImageCompressor.save(bitmap, path)) {
							finishWithPath(path);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Reached when cropping is enabled, and also when the direct copy above
					// failed.
					PhotoPicker.cropImage(this, data.getData(), 3);
				} catch (LException e) {
					e.printStackTrace();
					try {
						InputStream in = getContentResolver().openInputStream(data.getData());
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
						String path = CacheDirs.getImageCacheDir() + File.separator + CacheDirs.newFileName();
						finishIfSaved(ImageCompressor.save(bitmap, path), path);
					} catch (Exception e1) {
						e1.printStackTrace();
						finish();
					}
				}

			} else if (requestCode == 3) {
				// Request code 3 is the crop result, and the cropped bitmap arrives in the "data"
				// extra. With no extras, the activity stays open and returns nothing.
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap cropped = extras.getParcelable("data");
						String path = CacheDirs.getImageCacheDir() + File.separator + CacheDirs.newFileName();
						finishIfSaved(ImageCompressor.save(cropped, path), path);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 0:
			this.finish();
			break;
		case 1:
			takePhoto();
			break;
		case 2:
			pickFromGallery();
			break;
		case 3:
			this.finish();
			break;
		default:
			break;
		}
	}

}
