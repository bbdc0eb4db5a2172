/*
 * Runs purchases and exit through the GameInterface billing SDK. init must follow setActivity: it
 * takes that activity, initializes the SDK and builds the fee tool. pay stores the item in NOW_ID
 * and shows a confirmation dialog on the UI thread. Confirming bills the code derived from NOW_ID,
 * and payCMCallBack maps the SDK result to success, failure or cancel, each sent to PayActivity
 * with a toast.
 */
package org.cocos2dx.pay;

import android.app.Activity;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.xmld.cmccpay.MMPayDialog;
import com.xmld.cmccpay.XMLDBillingFeeTool;

import org.cocos2dx.cpp.PayActivity;

/**
 * 移动SDK的全局类
 * 
 */
public class PayCMCC extends PayBase
{
	// 是否免费版本
	private static boolean IS_FREE = false;

	// 游戏Activity
	private Activity gameActivity = null;

	// 当前的计费点
	private int NOW_ID = -1;

	// 计费工具类
	private XMLDBillingFeeTool mTool = null;
	
	private String COM_FEE_POINT[] = {"001", "002", "003"};
	
	public PayCMCC()
	{}
	
	public PayCMCC( Activity game_activity)
	{
		gameActivity = game_activity;
	}

	@Override
	public void init()
	{
		// activity
		gameActivity = this.getActivity();
		
		// SDK初始化
		GameInterface.initializeApp( gameActivity);
		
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
	
	// 生成上报的计费代码
	private String generatePayCode( int payId)
	{
		String retCode = "00" + (payId + 1); // 生成的计费代码的规则：如id取值为7，则计费代码为008；如id取值为10，则计费代码为011，如此等等
		// From ID 9 upward the sum has two digits, so only one zero is prefixed: ID 8 gives 009,
		// ID 9 gives 010.
		if (payId > 8)
		{
			retCode = "0" + (payId + 1);
		}
		return retCode;
	}
	
	//CM需要的回调监听器
	private final GameInterface.IPayCallback payCMCallBack = new GameInterface.IPayCallback()
	{
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj)
		{
			// Code 1 is success unless the result object reads "10". In that case only a timeout
			// toast appears and PayActivity gets neither success nor failure. Unrecognised codes
			// count as failure.
			switch (resultCode)
			{
			case 1: // 返回码：计费成功
				if ("10".equals(obj.toString()))
				{
					showResultPrompt("发送短信超时");
				}
				else
				{
					paySucc();
				}
				break;
			case 2: // 返回码：计费失败
				payFail();
				break;
			case 3: // 返回码：取消支付
				payCancel();
				break;
			default:
				payFail();
				break;
			}
		}
	};

	// CM需要的退出监听器
	private final GameInterface.GameExitCallback exitGameCallBack = new GameInterface.GameExitCallback()
	{
		@Override
		public void onConfirmExit()
		{
			// 退出时想触发的事件...
			System.exit(0);
		}

		@Override
		public void onCancelExit()
		{
			// 用户点击取消后触发的事件...
			JNIPay.exitCancel();
		}
	};

	public void showPayMsg( int payId)
	{
		// NOW_ID is read later by payFee for the billing code and by paySucc for the toast rule,
		// so another pay call before confirming changes both.
		NOW_ID = payId; // 赋值到course的全局变量里，产看机制遍于计算费用以及提示错误
		String showMsg = "尊敬的用户，您将购买\n道具名称："
				+ mTool.getNowPropName( NOW_ID) + "\n道具价格："
				+ mTool.getNowPropFee(NOW_ID) + "元\n是否确认购买？";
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
						gameActivity.runOnUiThread( new Runnable()
						{
							public void run()
							{
								// Billing is started from the UI thread.
								payFee();
							}
						});
					}
					
					@Override
					public void doCancel()
					{
						payCancel();
					}
			    });
			}
		});
	}
	
	private void payFee()
	{
		// 调用支付接口进行计费操作
		String billingIndex = generatePayCode( NOW_ID); 
		if (!IS_FREE)
		{
			// The charge result arrives asynchronously in payCMCallBack.
			GameInterface.doBilling( gameActivity, true, true, billingIndex, null, payCMCallBack);
		}
		else
		{
			paySucc();
		}
	}

	private void showResultPrompt( String showMsg)
	{
		Toast.makeText( gameActivity, showMsg, Toast.LENGTH_SHORT).show();
	}
	
	private void paySucc()
	{
		// 支付成功调用
		PayActivity.sendPaySuccess();
		
		// 计费点11不提示
		if( NOW_ID != 11)
		{
			showResultPrompt( "支付成功");
		}
	}
	
	private void payFail()
	{
		// 支付失败调用
		PayActivity.sendPayFailure();
		
		// 提示
		showResultPrompt( "支付失败");
	}
	
	/**
	 * Reports the same failure to PayActivity as a failed charge; only the toast differs.
	 */
	private void payCancel()
	{
		// 取消支付成功调用
		PayActivity.sendPayFailure();
		
		// 提示
		showResultPrompt( "支付取消");
	}
	
	@Override
	public void exitGame()
	{
		if (!IS_FREE)
		{
			// The SDK's exit dialog decides: confirming ends the process, and cancelling notifies
			// native code through JNIPay.exitCancel.
			GameInterface.exit( gameActivity, exitGameCallBack);
		}
		else
		{
			System.exit( 0);
		}
	}

	@Override
	public void moreGame()
	{
		if (!IS_FREE)
		{
			GameInterface.viewMoreGames( gameActivity);
		}
	}
}
