package org.cocos2dx.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qy.billing.QYBilling;

import org.cocos2dx.cpp.PayActivity;

/**
 * Sells items through the QYBilling SDK using three parallel arrays indexed by the pay ID. init
 * registers popHandler, whose messages set isPop, and showBox returns that flag. pay sends the
 * ID's code, price and description, and its reply handler reports success to PayActivity only when
 * msg.what is 1.
 */
public class PayQY_CM extends PayBase
{
	private Boolean isPop = false;
	/**
	 * Valid IDs are 0 to 11, and any other ID throws ArrayIndexOutOfBoundsException in pay.
	 * Example: ID 1 sends code AN002, price 400 and 金币5.
	 */
	String[] payCode = {
			"QY00084AN001",//激活游戏
			"QY00084AN002",//金币5
			"QY00084AN003",//金币60
			"QY00084AN004",//金币150
			"QY00084AN005",//金币300
			"QY00084AN006",//金币500
			"QY00084AN007",//金币750
			"QY00084AN008",//金币1000
			"QY00084AN009",//金币1400
			"QY00084AN010",//金币2000
			"QY00084AN013",//金币礼包（2）
			"QY00084AN012"//终极金币礼包
	};
	
	int[] payPrice = { 1*10, 40*10, 60*10, 80*10, 100*10, 120*10, 140*10, 160*10, 200*10, 300*10, 160*10,100*10};
	
	String[] payDesc = { "激活游戏", "金币5", "金币60", "金币150", "金币300", "金币500", "金币750", "金币1000", "金币1400",
			"金币2000", "金币礼包（2）", "终极金币礼包"};
	
	@Override
	public void init()
	{
		QYBilling.init( getActivity(), popHandler);
	}
	
	// 点击购买
	@SuppressLint("HandlerLeak")
	@Override
	public void pay( int _id)
	{
		QYBilling.pay( getActivity(), payCode[_id], payPrice[_id], payDesc[_id], new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 1) // 支付成功
				{
					PayActivity.sendPaySuccess();
				}
				else
				{
					PayActivity.sendPayFailure();
				}
			}
		});
	}
	
	
	@Override
	public void moreGame()
	{
	}
	
	@Override
	public void exitGame()
	{
	}
	
	private final Handler popHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle = msg.getData();
			if (bundle != null)
			{
				// A missing key reads as 0, so isPop stays false unless the SDK sends 1.
				int isPopup = bundle.getInt("isPopup", 0);
				if(isPopup == 1) //游戏中可展示按钮
				{
					isPop = true;
				}
				else //游戏中不可展示按钮
				{
					isPop = false;
				}
			}
		}
	};
	
	@Override
	public boolean isJniMusic()
	{
		return true;
	}
	
	@Override
	public boolean showBox()
	{
		return isPop;
	}
	
}
