/*
 * Tests three game rules: the score range for each achievement, the timing of interstitial loads
 * and shows, and the police car unlock.
 */
package com.quadavo.extremeracing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.quadavo.extremeracing.util.Profile;

class RulesTest {

	@Test
	void achievementsFollowTheScoreRanges() {
		// Scores below 5 earn nothing, and each later range begins at its listed value: 5, 15, 30,
		// 100, 200.
		assertNull(Awards.getLeaderBoardID(-3));
		assertNull(Awards.getLeaderBoardID(4));
		assertEquals(Awards.RACING_BEGINNER, Awards.getLeaderBoardID(5));
		assertEquals(Awards.RACING_BEGINNER, Awards.getLeaderBoardID(14));
		assertEquals(Awards.RISING_STAR, Awards.getLeaderBoardID(15));
		assertEquals(Awards.RISING_STAR, Awards.getLeaderBoardID(29));
		assertEquals(Awards.DRAG_RACER, Awards.getLeaderBoardID(30));
		assertEquals(Awards.DRAG_RACER, Awards.getLeaderBoardID(99));
		assertEquals(Awards.SKY_ROCKET, Awards.getLeaderBoardID(100));
		assertEquals(Awards.SKY_ROCKET, Awards.getLeaderBoardID(199));
		assertEquals(Awards.GOLDEN_CARPET, Awards.getLeaderBoardID(200));
	}

	@Test
	void anInterstitialLoadsOnlyWhenNoneIsPendingAndFortyFiveSecondsHavePassedSinceTheLastShow() {
		Headless.reset();
		AdsManager ads = AdsManager.instance;
		// Nothing has been loaded yet, so there is nothing to show.
		assertFalse(ads.showAd());
		assertTrue(ads.loadAd());
		ads.update(60);
		// While an ad is pending, another load is refused.
		assertFalse(ads.loadAd());
		assertTrue(ads.showAd());
		// A show uses up the loaded ad, so a second show fails.
		assertFalse(ads.showAd());
		// The 45-second wait starts at the show: after 44.9 s a load is refused, and after a
		// further 0.1 s it is allowed.
		ads.update(44.9f);
		assertFalse(ads.loadAd());
		ads.update(0.1f);
		assertTrue(ads.loadAd());
	}

	@Test
	void aBestScoreOfTwoHundredUnlocksThePoliceCarWithoutShares() {
		Headless.reset();
		// A best score of 199 is one short of the 200 threshold, and 200 unlocks the car with no
		// shares.
		Profile.instance.updateScore(UpgradeManager.MODE, 199);
		assertFalse(UpgradeManager.instance.policeCarUnlocked());
		Profile.instance.updateScore(UpgradeManager.MODE, 200);
		assertTrue(UpgradeManager.instance.policeCarUnlocked());
	}
}
