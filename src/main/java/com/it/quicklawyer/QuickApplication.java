package com.it.quicklawyer;

import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.LBaseApplication;

/**
 * The app's Application (named in the manifest). LBaseApplication.onCreate calls initApp last.
 */
public class QuickApplication extends LBaseApplication {

	@Override
	public void initApp() {
		LoginManager.getInstance().init(this);
	}
}
