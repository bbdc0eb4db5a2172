/*
 * Base class for payment channels: every action hook does nothing, both queries return true, and
 * it holds the activity that JNIPay sets before calling init.
 */
package org.cocos2dx.pay;

import android.app.Activity;

/**
 * 各支付渠道的基类
 *
 */
public class PayBase
{
	private Activity mActivity = null;
	
	public void init()
	{
	}
	
	public void pay( int _id)
	{
	}
	
	public void moreGame()
	{
	}
	
	public void exitGame()
	{
	}
	
	public boolean isJniMusic()
	{
		return true;
	}
	
	public boolean showBox()
	{
		return true;
	}
	
	public void setActivity( Activity _activity)
	{
		mActivity = _activity;
	}
	
	public Activity getActivity()
	{
		return mActivity;
	}
}
