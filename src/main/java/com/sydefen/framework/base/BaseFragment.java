/*
 * Base fragment whose subclasses build their whole view in initView during onCreate and keep it in
 * rootView. onCreateView hands rootView back each time the view is requested, first detaching it
 * from any earlier parent.
 */
package com.sydefen.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so it is shared by every subclass and holds the simple name of whichever fragment
	 * was created last.
	 */
	protected static String logTag = "TAG";
	protected View rootView;
	protected Context context;

	protected abstract void initView();

	protected abstract void initData();

	protected boolean isFitsSystemWindows() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		logTag = getClass().getSimpleName();
		initView();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			throw new RuntimeException("please init mView in initView");
		}
		ViewParent parent = rootView.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(rootView);
		}
		if (isFitsSystemWindows()) {
			rootView.setFitsSystemWindows(true);
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// After detaching, clears Fragment's private child fragment manager field by
			// reflection. If the field is missing or cannot be set, the error is rethrown as a
			// RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
