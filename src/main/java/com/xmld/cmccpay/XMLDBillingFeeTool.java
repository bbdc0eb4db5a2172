/*
 * Maps a pay-point index to its item name and its price in yuan through two parallel arrays.
 */
package com.xmld.cmccpay;

import android.app.Activity;

/**
 * 计费工具类：各计费点的道具名称与价格（元）
 *
 */
public class XMLDBillingFeeTool
{
	private String[] propName = { "激活游戏", "金币5", "金币60", "金币150", "金币300", "金币500", "金币750", "金币1000", "金币1400",
			"金币2000", "金币礼包（2）", "终极金币礼包"};

	/**
	 * Index 0 gives 激活游戏 at 0.1, and ids outside 0 to 11 throw ArrayIndexOutOfBoundsException.
	 */
	private String[] propFee = { "0.1", "4", "6", "8", "10", "12", "14", "16", "20", "30", "16", "10"};

	public XMLDBillingFeeTool( Activity _activity)
	{
	}

	public String getNowPropName( int _id)
	{
		return propName[_id];
	}

	public String getNowPropFee( int _id)
	{
		return propFee[_id];
	}
}
