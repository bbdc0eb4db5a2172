/*
 * Hosts the game and uses static methods to post its pay, more-games, exit and about requests onto
 * the UI thread. onCreate stores the instance that those methods use, so none of them may run
 * before it, and it calls init with Channel_ID_CM on a new JNIPay.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import org.cocos2dx.pay.JNIPay;

/**
 * 游戏的Activity：初始化支付，并在UI线程上转发JNIPay的调用
 *
 */
public class PayActivity extends Activity
{
	private static PayActivity sInstance = null;

	// 当前的计费点
	private static int sPayID = -1;

	@Override
	protected void onCreate( Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		sInstance = this;

		JNIPay jniPay = new JNIPay();
		jniPay.init( jniPay.Channel_ID_CM, false);
	}

	public static PayActivity getInstance()
	{
		return sInstance;
	}

	/**
	 * Sets the id that sendPay, sendPaySuccess and sendPayFailure read when their runnables run on
	 * the UI thread, not when they are posted. Until this is called the id stays at -1.
	 */
	public static void setPayID( int _id)
	{
		sPayID = _id;
	}

	public static void sendPay()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				JNIPay.getInstance().getPay().pay( sPayID);
			}
		});
	}

	public static void sendPaySuccess()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				JNIPay.paySuccess( sPayID);
			}
		});
	}

	public static void sendPayFailure()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				JNIPay.payFailure( sPayID);
			}
		});
	}

	public static void sendMoreGame()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				JNIPay.getInstance().getPay().moreGame();
			}
		});
	}

	public static void sendExitGame()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				JNIPay.getInstance().getPay().exitGame();
			}
		});
	}

	public static void sendGameAbout()
	{
		sInstance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				// The message is the application label from the package manager, and the null
				// listener makes the single button just close the dialog.
				new AlertDialog.Builder( sInstance)
					.setTitle( "关于")
					.setMessage( sInstance.getApplicationInfo().loadLabel( sInstance.getPackageManager()))
					.setPositiveButton( "确定", null)
					.show();
			}
		});
	}
}
