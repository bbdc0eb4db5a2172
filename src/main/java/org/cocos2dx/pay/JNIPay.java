/*
 * Connects the native game layer to a per-channel payment object. A constructed instance becomes
 * the shared singleton that the static callbacks read. init stores the free flag and, when not
 * free, also stores the channel, creates the matching PayBase subclass by reflection, gives it
 * PayActivity's instance and calls its init. Static methods called from native code forward pay,
 * about, more-games and exit requests to PayActivity. Free mode short-circuits them: purchases
 * succeed at once, exit ends the process, more-games does nothing, and the music and box queries
 * answer true.
 */
package org.cocos2dx.pay;

import android.util.Log;

import org.cocos2dx.cpp.PayActivity;

public class JNIPay
{
	/**
	 * Only 1 to 7 map to a payment class; 0 or any other value leaves no payment object.
	 */
	public final int Channel_ID_None	= 0;
	public final int Channel_ID_Free	= 1;
	public final int Channel_ID_CM		= 2;
	public final int Channel_ID_MM		= 3;
	public final int Channel_ID_EGame	= 4;
	public final int Channel_ID_Unipay	= 5;
	public final int Channel_ID_QY		= 6;
	public final int Channel_ID_QYCM	= 7;
	
	private int		mChannel	= Channel_ID_None;
	private PayBase	mPay		= null;
	private boolean mBFree		= false;

	// instance object
    private static JNIPay sInstance = null;
    
    /**
     * Must run before any static callback, since they all dereference sInstance, and each new
     * instance replaces the previous one.
     */
    public JNIPay()
    {
    	sInstance = this;
    }
    
    public static JNIPay getInstance()
    {
    	return sInstance;
    }
    
    public void init( int _channel, boolean _free)
    {
    	// In free mode nothing else happens, so mPay stays null and the static methods must take
    	// their free branches.
    	setFree( _free);
    
    	if( !_free)
    	{
	    	// Must come before getPayBase, which switches on the stored channel rather than on its
	    	// argument.
	    	setChannel( _channel);
	    	
	    	// Reflection failures are only printed; mPay is then not assigned, and the null check
	    	// below reports a null mPay.
	    	try
	    	{
		    	mPay = getPayBase( _channel);
			}	
	    	catch (InstantiationException e)
			{
				e.printStackTrace();
			}
	    	catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}	
	    	catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
	    	
	    	if (mPay == null)
			{
				 System.err.println("Pay Object is Null");
			}
			else
			{
				// The activity is set before init because subclasses read it in their init.
				mPay.setActivity( PayActivity.getInstance());
				mPay.init();
			}
    	}
    }
    
    /**
     * Example: with channel 2 stored, this loads PayCMCC by name through its no-argument
     * constructor; channel 0 or an unknown value returns null.
     */
    public PayBase getPayBase( int _channel) throws InstantiationException, IllegalAccessException, ClassNotFoundException 
    {
    	PayBase pay = null;
    	switch( mChannel)
    	{
	    	case Channel_ID_None:
	    	{
	    		Log.i("Pay_getPayBase", "Channel ID is Invilide!!!");
	    		
	    		break;
	    	}
	    	case Channel_ID_Free:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayFree").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_Unipay:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayUnipay").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_CM:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayCMCC").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_MM:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayMM").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_EGame:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayEGame").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_QY:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayQY").newInstance();
	    		
	    		break;
	    	}
	    	case Channel_ID_QYCM:
	    	{
	    		pay = (PayBase)Class.forName("org.cocos2dx.pay.PayQY_CM").newInstance();
	    		
	    		break;
	    	}	    	
			default:
			{	
				break;
			}
    	}
		
    	return pay;
    }
    
    public void setFree( boolean _free)
    {
    	mBFree = _free;
    }
    
    public boolean getFree()
    {
    	return mBFree;
    }
    
    public void setChannel( int _channel)
    {
    	mChannel = _channel;
    }
    
    public int getChannel()
    {
    	return mChannel;
    }
	
	public PayBase getPay()
    {
    	return mPay;
    }    
	
	//Java -> JNI
	public static native void paySuccess( int _id);
	//Java -> JNI
	public static native void payFailure( int _id);
	
	//Java -> JNI
	public static native void exitCancel();

	//JNI -> Java
	public static void pay( int _id)
	{
		PayActivity.setPayID( _id);
		
		// The ID is recorded on PayActivity first; in free mode success is sent directly instead
		// of a pay request.
		if( sInstance.mBFree == true)
		{
			PayActivity.sendPaySuccess();
		}
		else
		{
			PayActivity.sendPay();
		}
	}
	
	//JNI -> Java
	public static void gameAbout()
	{
		PayActivity.sendGameAbout();
	}
	
	//JNI -> Java
	public static void moreGame()
	{
		if( sInstance.mBFree != true)
		{
			PayActivity.sendMoreGame();
		}
	}
	
	//JNI -> Java
	public static void exitGame()
	{
		if( sInstance.mBFree == true)
		{
			System.exit(0);
		}
		else
		{
			PayActivity.sendExitGame();
		}
	}
	
	//JNI -> Java
	public static boolean isJniMusic()
	{
		if( sInstance.mBFree == true)
		{
			return true;
		}
		else
		{
			// Outside free mode this relies on init having created mPay.
			return sInstance.mPay.isJniMusic();
		}
	}
	
	//JNI -> Java
	public static boolean showBox()
	{
		if( sInstance.mBFree == true)
		{
			return true;
		}
		else
		{
			return sInstance.mPay.showBox();
		}
	}
}
