/*
 * Spawns and tracks the traffic cars. spawn places one or two new cars in a row 5 units ahead of
 * the player, picking lanes from four fixed x positions. update, render and forgetCars all walk
 * activeCars, and forgetCars marks cars the player has left more than 2 units behind as destroyed.
 * MemoryHelper cleans up or disposes the active list and the pool together.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.quadavo.extremeracing.util.MathEx;
import com.quadavo.extremeracing.util.MemoryHelper;

public class CarPool {

    public final Array<Car> activeCars = new Array<Car>();
    public final Pool<Car> carPool = new Pool<Car>() {
        @Override
        protected Car newObject() {
            return getNewCar();
        }
    };

    /**
     * The x positions chosen by the most recent spawn call, cleared at its start.
     */
    public final Array<Float> fillPoints = new Array<Float>();

    /**
     * Four lane x positions, filled in by the constructor.
     */
    float[] points = new float[4];

    public CarPool() {
        points[0] = 0.22f;
        points[1] = 0.98f;
        points[2] = 1.6f;
        points[3] = 2.58f;
    }

    private Car getNewCar() {
        return new Car();
    }

    public void dispose() {
        MemoryHelper.dispose(activeCars, carPool);
    }

    public void cleanUp() {
        MemoryHelper.cleanUp(activeCars, carPool);
    }

    public void render(SpriteBatch batch) {
        for (Car car : activeCars)
            car.render(batch);
    }

    public void update(float deltaTime) {
        for (Car car : activeCars)
            car.update(deltaTime);
    }

    public void spawn(PlayerCar playerCar) {

        float carOffset = 5;

        fillPoints.clear();
        int cars = MathEx.randInt(1, 2);
        float positionX = 0;
        for (int i = 0; i < cars; i++) {
            // Starting from 0, which matches no lane, lets the first car take any of the four
            // lanes; each later car is chosen relative to the one before it.
            positionX = getRandomPosition(positionX);
            fillPoints.add(positionX);

            Car car = getNewCar();
            car.setPosition(positionX, playerCar.position.y + carOffset);
            car.spawn();
            activeCars.add(car);
        }
    }

    private float getRandomPosition(float previousPosition) {
        float newPosition;

        do {
            int index = MathEx.randInt(0, 3);
            // Redraws until the lane differs from the previous one and is not the 0.98/1.6 pair;
            // after 0.98, for example, only 0.22 or 2.58 pass, and at least two lanes stay allowed
            // for any previous value, so the loop can end.
            newPosition = points[index];
        } while(newPosition == previousPosition || positionBad(newPosition, previousPosition));

        return newPosition;
    }

    private boolean positionBad(float newPosition, float previousPosition) {
        return (newPosition == points[1] && previousPosition == points[2]) || (newPosition == points[2] && previousPosition == points[1]);
    }

    public Array<Car> getActiveCars() {
        return activeCars;
    }

    public void forgetCars(PlayerCar playerCar) {
        for (Car car: activeCars) {

            // A car counts as left behind once the player's y exceeds its y by more than 2;
            // destroy only sets its flag, so the car stays in activeCars.
            if (playerCar.position.y - car.position.y > 2.f) {
                car.destroy();
            }

        }
    }
}
