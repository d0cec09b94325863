/*
 * Parcelable creator for SlidingMenu.SavedState: it rebuilds a state from a Parcel through the
 * state's Parcel constructor and allocates typed arrays.
 */
package com.sydefen.framework.sliding;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback for creating SavedState.
 */
final class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {

  @Override public SlidingMenu.SavedState createFromParcel(Parcel source) {
    return new SlidingMenu.SavedState(source);
  }

  @Override public SlidingMenu.SavedState[] newArray(int size) {
    // The array's elements start out null.
    return new SlidingMenu.SavedState[size];
  }
}
