package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for China Mobile's game billing SDK, which no registry serves: just what PayCMCC
 * calls. It bills nothing and always answers unpaid.
 */
public class GameInterface
{
	public interface IPayCallback
	{
		void onResult( int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp( Activity _activity)
	{
	}

	public static void doBilling( Activity _activity, boolean _useSms, boolean _repeated, String _billingIndex,
			String _cpParam, IPayCallback _callback)
	{
		// 2: 计费失败
		_callback.onResult( 2, _billingIndex, null);
	}

	public static void exit( Activity _activity, final GameExitCallback _callback)
	{
		new AlertDialog.Builder( _activity)
			.setMessage( "是否退出游戏？")
			.setPositiveButton( "确定", new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int which)
				{
					_callback.onConfirmExit();
				}
			})
			.setNegativeButton( "取消", new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int which)
				{
					_callback.onCancelExit();
				}
			})
			.show();
	}

	public static void viewMoreGames( Activity _activity)
	{
		Log.i( "GameInterface", "viewMoreGames");
	}
}
