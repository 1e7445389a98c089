/*
 * One Robolectric test that follows a whole session through GameHost: it checks the window and
 * layout MainActivity sets up, then walks the menu, start, swim, hit and return states in order,
 * each step depending on the state the last one left.
 */
package com.wellatix.wellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches MainActivity, the GL thread brings the surface up, and the player
 * taps Play, swims and loses the round, and the menu comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndRoundTest {

	@Test
	public void launchPlaysARoundAndComesBackToTheMenu() throws Exception {
		GameHost host = new GameHost();
		MainActivity activity = host.activity;
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The GL view shares a RelativeLayout with one banner AdView, pinned to the bottom centre.
		RelativeLayout layout = (RelativeLayout) host.view.getParent();
		assertEquals(2, layout.getChildCount());
		int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).getRules();
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertNotNull(Sound.soundPool);

		Game game = host.surface().game;
		assertEquals(Game.MAIN_MENU, game.gameState);
		// Held down on Play, the button shows its pressed cell; the release, not the press, moves
		// on to WAIT_TO_START.
		host.touch(MotionEvent.ACTION_DOWN, 240, 500);
		host.frames(1);
		assertTrue("Play shows pressed", host.drew(0.125f, 0.3125f, Float.NaN));
		host.touch(MotionEvent.ACTION_UP, 240, 500);
		host.frames(1);
		assertEquals(Game.WAIT_TO_START, game.gameState);

		host.touch(MotionEvent.ACTION_DOWN, 300, 400);
		host.frames(1);
		assertEquals(Game.PLAYING, game.gameState);
		assertEquals(Beaver.SWIM, game.beaver.state);
		assertTrue("jumps toward the right", game.beaver.vel.x > 0);
		host.touch(MotionEvent.ACTION_UP, 300, 400);

		// No obstacle is moved by hand, so the beaver swims on until it hits one within 400
		// frames.
		for (int i = 0; i < 400 && game.gameState == Game.PLAYING; i++) host.frames(1);
		assertEquals(Game.END_GAME, game.gameState);
		assertEquals(Beaver.FLOP, game.beaver.state);
		// The product of velocity and position is negative when they point opposite ways, so the
		// knock heads back toward x 0.
		assertTrue("knocked toward the centre", game.beaver.vel.x * game.beaver.pos.x < 0);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverbonk));
		// The end screen outlasts 90 frames, 1440 ms, and gives way to the menu within 10 more, by
		// 1600 ms.
		host.frames(90);
		assertEquals(Game.END_GAME, game.gameState);
		host.frames(10);
		assertEquals(Game.MAIN_MENU, game.gameState);
		assertTrue("Play shows its normal image", host.drew(0.0f, 0.3125f, Float.NaN));
	}
}
