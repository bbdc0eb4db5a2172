/*
 * Runs one purchase by hand under Robolectric and prints each step rather than asserting. System
 * properties choose the channel, free mode, the pay id and the button pressed. It starts through
 * PayTest.start, pays and answers any confirm dialog. It then opens the about box and more games
 * and, outside free mode, cancels the exit prompt.
 */
package org.cocos2dx.pay;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, started from the README: not run by mvn -B test.
 * mvn -q test -Dtest=PayExample -Dpay.channel=2 -Dpay.free=false -Dpay.id=3 -Dpay.button=confirm
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample
{
	@Test
	public void run()
	{
		boolean free = Boolean.getBoolean( "pay.free");
		PayTest.start( Integer.getInteger( "pay.channel", 2), free);
		// Drains messages posted during init, such as the QY popup answer, before the flags are
		// printed.
		shadowOf( getMainLooper()).idle();
		System.out.println( "isJniMusic " + JNIPay.isJniMusic() + ", showBox " + JNIPay.showBox());

		JNIPay.pay( Integer.getInteger( "pay.id", 3));
		shadowOf( getMainLooper()).idle();
		AlertDialog dialog = PayTest.dialog();
		if (dialog != null)
		{
			System.out.println( "dialog: " + shadowOf( dialog).getMessage());
			PayTest.click( "cancel".equals( System.getProperty( "pay.button")) ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
		}
		System.out.println( "toast: " + ShadowToast.getTextOfLatestToast());

		JNIPay.gameAbout();
		dialog = PayTest.dialog();
		System.out.println( "gameAbout: " + shadowOf( dialog).getTitle() + " " + shadowOf( dialog).getMessage());
		ShadowLog.stream = System.out;
		JNIPay.moreGame();
		if (!free)
		{
			JNIPay.exitGame();
			// The about dialog remains the latest unless exitGame showed its own, so only a new
			// dialog gets cancelled.
			if (PayTest.dialog() != dialog)
			{
				System.out.println( "exitGame: " + shadowOf( PayTest.dialog()).getMessage() + " 取消");
				PayTest.click( BUTTON_NEGATIVE);
			}
		}
	}
}
