/*
 * Activity that only shows the welfare result layout, whose id Res looks up by name.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;

import com.selrovan.util.Res;

public class YYHWelfareResultActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.getValue("layout", "yyh_welfare_result"));
	}
}
