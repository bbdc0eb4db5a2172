/*
 * Shows the same confirmation dialog as the paid channel, with the item name and price from the
 * fee tool, but uses no billing SDK: confirming reports success to PayActivity and cancelling
 * reports failure.
 */
package org.cocos2dx.pay;

import android.app.Activity;

import com.xmld.cmccpay.MMPayDialog;
import com.xmld.cmccpay.XMLDBillingFeeTool;

import org.cocos2dx.cpp.PayActivity;

/**
 * 免费版本的全局类
 * 
 */
public class PayFree extends PayBase
{
	// 是否免费版本
	private static boolean IS_FREE = false;

	// 游戏Activity
	private Activity gameActivity = null;

	// 当前的计费点
	private int NOW_ID = -1;

	// 计费工具类
	private XMLDBillingFeeTool mTool = null;
	
	public PayFree()
	{}

	/**
	 * Must follow setActivity, since the fee tool is built from that activity.
	 */
	@Override
	public void init()
	{
		// activity
		gameActivity = this.getActivity();

		// 计费工具初始化
		mTool = new XMLDBillingFeeTool( gameActivity);
	}
	
	// 点击购买
	@Override
	public void pay( int _id)
	{
		// show pay window
		this.showPayMsg( _id);
	}
	
	public void showPayMsg( int payId)
	{
		NOW_ID = payId; // 赋值到course的全局变量里，产看机制遍于计算费用以及提示错误
		String showMsg = "尊敬的用户，您将购买\n道具名称："
				+ mTool.getNowPropName( NOW_ID) + "\n道具价格："
				+ mTool.getNowPropFee(NOW_ID) + "元\n是否确认购买？";
		// The message is built on the calling thread; the dialog itself is created on the UI
		// thread.
		gameActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
			    MMPayDialog mDialog = new MMPayDialog( gameActivity, "提示", showMsg);
			    mDialog.setClicklistener( new MMPayDialog.ClickListenerInterface()
			    {
					@Override
					public void doConfirm()
					{
						// Success is posted to the UI thread, while cancel reports failure
						// directly from the listener.
						gameActivity.runOnUiThread( new Runnable()
						{
							public void run()
							{
								PayActivity.sendPaySuccess();
							}
						});
					}
					
					@Override
					public void doCancel()
					{
						PayActivity.sendPayFailure();
					}
			    });
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void payFee()
	{
		if (!IS_FREE)
		{
			PayActivity.sendPayFailure();
		}
		else
		{
			PayActivity.sendPaySuccess();
		}
	}
}
