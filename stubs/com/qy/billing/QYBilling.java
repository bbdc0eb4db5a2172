package com.qy.billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the QY billing SDK that PayQY_CM's pay codes belong to, which no registry serves.
 * It bills nothing: init answers that no pay button is shown, and pay always answers unpaid.
 */
public class QYBilling
{
	public static void init( Activity _activity, Handler _handler)
	{
		Message msg = _handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt( "isPopup", 0);
		msg.setData( bundle);
		msg.sendToTarget();
	}

	/**
	 * Answers on the handler: what 1 is paid, any other what unpaid.
	 */
	public static void pay( Activity _activity, String _code, int _price, String _desc, Handler _handler)
	{
		_handler.sendEmptyMessage( 0);
	}
}
