/*
 * Shows a two-button confirm dialog as soon as it is constructed and forwards the confirm and
 * cancel taps to a listener.
 */
package com.xmld.cmccpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 购买确认对话框：创建时即显示，确定与取消交给ClickListenerInterface
 *
 */
public class MMPayDialog
{
	public interface ClickListenerInterface
	{
		void doConfirm();

		void doCancel();
	}

	/**
	 * This field is read only when a button is tapped, so calling setClicklistener right after the
	 * constructor still catches the user's choice.
	 */
	private ClickListenerInterface mListener = null;

	public MMPayDialog( Activity _activity, String _title, String _message)
	{
		new AlertDialog.Builder( _activity)
			.setTitle( _title)
			.setMessage( _message)
			.setPositiveButton( "确定", new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int which)
				{
					mListener.doConfirm();
				}
			})
			.setNegativeButton( "取消", new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int which)
				{
					mListener.doCancel();
				}
			})
			.show();
	}

	public void setClicklistener( ClickListenerInterface _listener)
	{
		mListener = _listener;
	}
}
