package com.selrovan.usersdk;

import standin.user.UserServer;

/** Test helper: the user-account stand-in, started once and pointed at by HttpManager. */
final class Servers {
	static UserServer users;

	/**
	 * Replaces users with a newly started server on every call.
	 */
	static synchronized void start() {
		users = UserServer.start();
	}
}
