/*
 * Tests the traffic rules: where CarPool spawns cars relative to the player, how much overlap
 * counts as a collision, and which cars are removed once they fall behind.
 */
package com.quadavo.extremeracing.game.objects;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Array;

class TrafficTest {

	@Test
	void spawnsPutOneOrTwoCarsFiveAheadInDifferentLanesNeverSideBySideInTheMiddle() {
		PlayerCar player = new PlayerCar();
		player.position.y = 12;
		// The four traffic lane centres that a spawned car may take.
		Array<Float> lanes = Array.with(0.22f, 0.98f, 1.6f, 2.58f);
		// The lane choice is random, so many fresh pools are spawned to cover its cases.
		for (int spawn = 0; spawn < 300; spawn++) {
			CarPool pool = new CarPool();
			pool.spawn(player);
			Array<Car> cars = pool.getActiveCars();
			assertTrue(cars.size == 1 || cars.size == 2);
			for (Car car : cars) {
				assertTrue(lanes.contains(car.position.x, false));
				// With the player at y = 12, every car appears at 17, five units ahead.
				assertTrue(car.position.y == 17f);
			}
			if (cars.size == 2) {
				float first = cars.get(0).position.x;
				float second = cars.get(1).position.x;
				assertNotEquals(first, second);
				// Two cars never take the two middle lanes, 0.98 and 1.6, together.
				assertFalse(Math.min(first, second) == 0.98f && Math.max(first, second) == 1.6f);
			}
		}
	}

	@Test
	void onlyAnOverlapDeeperThanLightContactIsACollision() {
		PlayerCar player = new PlayerCar();
		Car car = new Car();
		// An offset of 0.3 across and 0.55 along is deep enough to be a collision.
		car.setPosition(player.position.x + 0.3f, player.position.y + 0.55f);
		assertTrue(car.checkCollision(player));
		// The cars' boxes touch, but the shrunk boxes used for the test do not.
		car.setPosition(player.position.x + 0.4f, player.position.y);
		assertFalse(car.checkCollision(player));
		// Lined up in the same lane, an offset of 0.65 along the road is still only light contact.
		car.setPosition(player.position.x, player.position.y + 0.65f);
		assertFalse(car.checkCollision(player));
	}

	@Test
	void carsMoreThanTwoUnitsBehindThePlayerAreDroppedAtCleanUp() {
		PlayerCar player = new PlayerCar();
		player.position.y = 10;
		CarPool pool = new CarPool();
		pool.spawn(player);
		// With the player at 10, y = 7.9 puts this car 2.1 behind, past the two-unit limit.
		pool.getActiveCars().get(0).position.y = 7.9f;
		int spawned = pool.getActiveCars().size;
		// forgetCars marks cars that are behind, and only cleanUp then removes them.
		pool.forgetCars(player);
		pool.cleanUp();
		assertTrue(pool.getActiveCars().size == spawned - 1);
	}
}
