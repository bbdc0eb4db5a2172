/*
 * Takes the place of JNIPay's paySuccess, payFailure and exitCancel in Robolectric tests,
 * appending each call to one shared list in arrival order.
 */
package org.cocos2dx.pay;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side: JNIPay's three natives land here, printed and recorded.
 */
@Implements(JNIPay.class)
public class ShadowJNIPay
{
	/**
	 * This list is static and shared across tests, so PayTest.start clears it. Entries take the
	 * form paySuccess(3) so tests can compare whole lists.
	 */
	public static final List<String> got = new ArrayList<>();

	@Implementation
	protected static void paySuccess( int _id)
	{
		record( "paySuccess(" + _id + ")");
	}

	@Implementation
	protected static void payFailure( int _id)
	{
		record( "payFailure(" + _id + ")");
	}

	@Implementation
	protected static void exitCancel()
	{
		record( "exitCancel()");
	}

	private static void record( String _call)
	{
		System.out.println( "game got " + _call);
		got.add( _call);
	}
}
