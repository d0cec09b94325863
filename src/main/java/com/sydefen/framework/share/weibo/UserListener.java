/*
 * Receives the results of a users query from UsersResponseHandler: each user, then the whole list,
 * or an empty signal or an error.
 */
package com.sydefen.framework.share.weibo;

import java.util.List;

public interface UserListener {
	void onUsers(List<WeiboUser> users);

	void onUser(WeiboUser user);

	void onError(Exception e);

	void onEmpty();

}
