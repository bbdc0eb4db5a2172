/*
 * Checks the pay flow under Robolectric through JNIPay's static calls, with ShadowJNIPay
 * collecting in got whatever reaches the game. start clears got, builds PayActivity and inits
 * JNIPay for a channel. click presses a button on the latest dialog and then drains the main
 * looper, so results posted to the UI thread are recorded before the asserts. PaidGameInterface
 * applies only in tests whose @Config names it.
 */
package org.cocos2dx.pay;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.cpp.PayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest
{
	/** Answers paid, with the given payload, where the stand-in answers unpaid. */
	@Implements(GameInterface.class)
	public static class PaidGameInterface
	{
		/**
		 * Each test sets this before paying, and it is handed back as the callback's third
		 * argument. The tests expect 0 to give success, and 10 to give the 发送短信超时 toast with no
		 * result.
		 */
		static String payload;
		static String billingIndex;

		@Implementation
		protected static void doBilling( Activity _activity, boolean _useSms, boolean _repeated, String _billingIndex,
				String _cpParam, GameInterface.IPayCallback _callback)
		{
			billingIndex = _billingIndex;
			_callback.onResult( 1, _billingIndex, payload);
		}
	}

	static void start( int _channel, boolean _free)
	{
		// got is static, so it is cleared first; otherwise entries from an earlier test would end
		// up in the expected lists.
		ShadowJNIPay.got.clear();
		Robolectric.buildActivity( PayActivity.class).setup();
		JNIPay.getInstance().init( _channel, _free);
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void click( int _button)
	{
		dialog().getButton( _button).performClick();
		// Drains the main looper so that callbacks posted by the click have run before the caller
		// asserts.
		shadowOf( getMainLooper()).idle();
	}

	@Test
	public void freeModeAnswersSuccessAtOnce()
	{
		start( 2, true);
		// In free mode both flags are on, and pay records success at once, with no dialog and no
		// looper drain.
		assertTrue( JNIPay.isJniMusic() && JNIPay.showBox());
		JNIPay.pay( 3);
		assertEquals( List.of( "paySuccess(3)"), ShadowJNIPay.got);
		assertNull( dialog());
	}

	@Test
	public void initPicksThePayClassByChannel()
	{
		start( 1, false);
		JNIPay jniPay = JNIPay.getInstance();
		// Channels map 1 to PayFree, 2 to PayCMCC and 7 to PayQY_CM, while 0 leaves getPay null.
		assertTrue( jniPay.getPay() instanceof PayFree);
		jniPay.init( 2, false);
		assertTrue( jniPay.getPay() instanceof PayCMCC);
		jniPay.init( 7, false);
		assertTrue( jniPay.getPay() instanceof PayQY_CM);
		jniPay.init( 0, false);
		assertNull( jniPay.getPay());
	}

	@Test
	public void payFreeAsksThenAnswers()
	{
		start( 1, false);
		JNIPay.pay( 0);
		assertEquals( "尊敬的用户，您将购买\n道具名称：激活游戏\n道具价格：0.1元\n是否确认购买？", shadowOf( dialog()).getMessage().toString());
		click( BUTTON_POSITIVE);
		JNIPay.pay( 5);
		click( BUTTON_NEGATIVE);
		assertEquals( List.of( "paySuccess(0)", "payFailure(5)"), ShadowJNIPay.got);
	}

	@Test
	public void cmccUnpaidOrCancelledAnswersFailure()
	{
		start( 2, false);
		JNIPay.pay( 4);
		// GameInterface answers code 2 here, so even a confirmed purchase fails with 支付失败, while
		// cancelling gives 支付取消.
		click( BUTTON_POSITIVE);
		assertEquals( "支付失败", ShadowToast.getTextOfLatestToast());
		JNIPay.pay( 6);
		click( BUTTON_NEGATIVE);
		assertEquals( "支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals( List.of( "payFailure(4)", "payFailure(6)"), ShadowJNIPay.got);
	}

	@Test
	@Config(shadows = PaidGameInterface.class)
	public void cmccPaidAnswersSuccess()
	{
		start( 2, false);
		PaidGameInterface.payload = "0";
		JNIPay.pay( 3);
		click( BUTTON_POSITIVE);
		// The billing index is the pay id plus one, zero-padded to three digits: 3 gives 004 and
		// 11 gives 012.
		assertEquals( "004", PaidGameInterface.billingIndex);
		assertEquals( "支付成功", ShadowToast.getTextOfLatestToast());
		JNIPay.pay( 11);
		click( BUTTON_POSITIVE);
		assertEquals( "012", PaidGameInterface.billingIndex);
		assertEquals( 1, ShadowToast.shownToastCount());
		PaidGameInterface.payload = "10";
		JNIPay.pay( 5);
		click( BUTTON_POSITIVE);
		// Payload 10 gives 发送短信超时 and reports nothing to the game, so got keeps only the two
		// successes.
		assertEquals( "发送短信超时", ShadowToast.getTextOfLatestToast());
		assertEquals( List.of( "paySuccess(3)", "paySuccess(11)"), ShadowJNIPay.got);
	}

	@Test
	public void cmccExitCancelledTellsTheGame()
	{
		start( 2, false);
		JNIPay.exitGame();
		click( BUTTON_NEGATIVE);
		assertEquals( List.of( "exitCancel()"), ShadowJNIPay.got);
	}

	@Test
	public void moreGameAndGameAbout()
	{
		start( 2, false);
		JNIPay.moreGame();
		assertEquals( 1, ShadowLog.getLogsForTag( "GameInterface").size());
		JNIPay.gameAbout();
		assertEquals( "关于", shadowOf( dialog()).getTitle().toString());
		assertEquals( "游戏", shadowOf( dialog()).getMessage().toString());
	}

	@Test
	public void qyPayAnswersFailureAndPopupShowsBox() throws Exception
	{
		start( 7, false);
		// QYBilling.init has posted isPopup 0, and idling lets the handler take it, so showBox
		// reads false.
		shadowOf( getMainLooper()).idle();
		assertFalse( JNIPay.showBox());
		JNIPay.pay( 2);
		shadowOf( getMainLooper()).idle();
		assertEquals( List.of( "payFailure(2)"), ShadowJNIPay.got);
		// popHandler is private, so reflection fetches it to post isPopup 1, after which showBox
		// turns true.
		Field popHandler = PayQY_CM.class.getDeclaredField( "popHandler");
		popHandler.setAccessible( true);
		Message msg = ((Handler) popHandler.get( JNIPay.getInstance().getPay())).obtainMessage();
		msg.getData().putInt( "isPopup", 1);
		msg.sendToTarget();
		shadowOf( getMainLooper()).idle();
		assertTrue( JNIPay.showBox());
	}
}
