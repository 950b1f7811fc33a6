package com.selrovan.usersdk;

/**
 * The game's listener on the account center, held by YYHAccountCenter and YYHToolBar.
 */
public interface AccountCenterListener {
}
