/*
 * Builds the navigation entries from three parallel arrays, pairing each label with a drawable id
 * and a center_click code. The list is cached in a static field, so later calls return the same
 * list object.
 */
package com.selrovan.usersdk;

import com.selrovan.util.Res;

import java.util.ArrayList;

public class NavNode
{
	public String text;
	public int background_res;

	/** 0 个人中心；1礼包；2锦囊；4精品；6福利 */
	public int center_click = -1;

	private static ArrayList<NavNode> cachedNavNodes;

	public static ArrayList<NavNode> getNavNodes()
	{
		// Drawable ids are resolved only on the first call, so Res must already have its package
		// name by then.
		if (cachedNavNodes != null)
			return cachedNavNodes;

		String[] texts = new String[] { "个人中心", "礼包", "锦囊", "福利", "充值", "精品" };
		int[] res = new int[] { Res.getValue("drawable", "yyh_nav_center"),
				Res.getValue("drawable", "yyh_nav_libao"),
				Res.getValue("drawable", "yyh_nav_jinnang"),
				Res.getValue("drawable", "yyh_nav_welfare"),
				Res.getValue("drawable", "yyh_nav_chongzhi"),
				Res.getValue("drawable", "yyh_nav_jingpin"), };
		// Matched to texts by index: 充值 at index 4 gets -1, the field's default, and 精品 at index 5
		// gets 4.
		int[] center_clicks = new int[] { 0, 1, 2, 6, -1, 4 };

		cachedNavNodes = new ArrayList<NavNode>();
		for (int i = 0; i < texts.length; i++)
		{
			NavNode node = new NavNode();
			node.text = texts[i];
			node.background_res = res[i];
			node.center_click = center_clicks[i];

			cachedNavNodes.add(node);
		}

		return cachedNavNodes;
	}
}
