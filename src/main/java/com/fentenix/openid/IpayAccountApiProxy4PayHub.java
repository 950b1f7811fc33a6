/*
 * Gives pay-hub code the account list and token from IpayAccountApi, but only when the object
 * passed in is a PayActivity. For any other object, the list comes back null and the token comes
 * back empty.
 */
package com.fentenix.openid;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.ArrayList;

public class IpayAccountApiProxy4PayHub {
	private static boolean isPayActivity(Object activity){
		Logger.debug("object "+activity);
		return activity instanceof PayActivity;
	}

	protected ArrayList getAccountList(Object activity, Context context) {
		if (isPayActivity(activity)) {
			Logger.debug("permission entered");
			IpayAccountApi.getInstance();
			return IpayAccountApi.getAccountList(context);
		}
		return null;
	}

	protected String getTokenId(Object activity) {
		 return isPayActivity(activity) ? IpayAccountApi.getInstance().getTokenId() : "";
	}
}
