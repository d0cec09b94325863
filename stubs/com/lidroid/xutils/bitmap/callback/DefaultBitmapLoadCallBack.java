package com.lidroid.xutils.bitmap.callback;

import android.view.View;

/**
 * Replacement for xUtils' DefaultBitmapLoadCallBack (not the real SDK): the base of the app's own
 * callback, which implements both results itself. It adds nothing to BitmapLoadCallBack.
 */
public abstract class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {
}
