/*
 * Callback contracts grouped as static nested interfaces, one per request kind: apps, activities,
 * codes, tips, sub-accounts and registration. Most pair doWhenSuccess, carrying the parsed reply,
 * with a doWhenFailed that takes no arguments; some add a bind outcome.
 */
package com.selrovan.model.intf;

import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;
import com.selrovan.usersdk.Account;

import java.util.List;

public class StepInterface
{

	public static interface CenterGetActiveStep{
		public void doWhenSuccess(ResponseActive res, String resMsg);
		public void doWhenFailed();
	}

	public static interface CenterGetCodeStep
	{

		public void doWhenSuccess(ResponseCode res, String obj);

		public void doWhenFailed();
	}

	public static interface CenterSimpleStep
	{
		public void doWhenSuccess();

		public void doWhenFailed();
	}

	/**
	 * Has no failure method, so implementers hear only of success, with the sub-account list.
	 */
	public static interface GetSubAccsStep
	{
		public void doWhenSuccess(List<Account> accs);
	}
	

	
	public static interface CenterGetAppsStep{
		public void doWhenSuccess(ResponseApp res, String resMsg);
		public void doWhenFailed();
	}


	public static interface CenterGetTips
	{
		public void doWhenSuccess(ResponseTips res);
		public void doWhenFailed();
	}
	
	public static interface GetTipsDetail{
		public void doWhenSuccess(ResponseTips res);
		public void doWhenFailed();
		public void doWhenBindFailed();
	}
	
	public static interface GetTipsItemsStep{
		public void doWhenSuccess(ResponseTips res);
		public void doWhenFailed();
		public void doWhenBindFiled();
	}
	
	public static interface GetRecommendStep{
		public void doWhenSuccess(ResponseTips res);
		public void doWhenFailed();
		public void doWhenBindFailed();
	}
	
	/**
	 * Only success and a bind outcome exist; there is no plain failure callback.
	 */
	public static interface CreateSubAccountStep{
		public void doWhenSuccess(ResponseWhole res);
		public void doWhenBindFiled();
		
	}
	
	/**
	 * Unlike failure, the already-bound outcome doWhenBinded still delivers the ResponseWhole
	 * reply.
	 */
	public static interface CellRegisterStep{
		public void doWhenSuccess(ResponseWhole res);
		public void doWhenFailed();
		public void doWhenBinded(ResponseWhole res);
	}
	
}
