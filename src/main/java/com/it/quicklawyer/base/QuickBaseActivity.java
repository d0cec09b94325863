/*
 * Answers two BaseActivity hooks for every screen: fit system windows, and tint with the colour
 * resource id red_8a1c10.
 */
package com.it.quicklawyer.base;

import com.it.quicklawyer.R;
import com.sydefen.framework.base.BaseActivity;

public abstract class QuickBaseActivity extends BaseActivity {
    @Override
    protected boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getTintColor() {
        return R.color.red_8a1c10;
    }
}
