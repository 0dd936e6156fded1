/*
 * Stateless maths helpers for random ranges, angles and distances between points or game objects,
 * circle hit tests, rounding, wrapping a value into a range, and clamping.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.game.objects.GameObject;

import java.math.BigDecimal;
import java.util.Random;

public class MathEx {

	
	public static int randInt(int min, int max) {
		Random rand = new Random();
		// Both ends are included: randInt(1, 6) calls nextInt(6), which gives 0 to 5, then adds 1
		// for 1 to 6.
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}
	
	
	public static double randDouble(double min, double max) {
		Random r = new Random();
		// The range includes min but not max, because nextDouble returns values from 0 up to but
		// not including 1.
		double randomValue = min + (max - min) * r.nextDouble();
		return randomValue;
	}
	
	public static float  randFloat(float min, float max) {
		Random r = new Random();
		float randomValue = min + (max - min) * r.nextFloat();
		return randomValue;
	}
	
	
	public static float getAngle(Vector2 point1, Vector2 point2) {
		  float dx = point2.x - point1.x;
		  // Negating dy and then mapping below gives the counterclockwise angle of point2 minus
		  // point1 in (0, 2π]. From (0,0) to (0,1) the result is π/2, and a point straight to the
		  // right gives 2π, not 0.
		  float dy = - (point2.y - point1.y);
		  float inRads = (float) Math.atan2(dy,dx);

		  // We need to map to coord system when 0 degree is at 3 O'clock, 270 at 12 O'clock
		  if (inRads < 0)
		    inRads = Math.abs(inRads);
		  else
		    inRads = (float) (2*Math.PI - inRads);
		  return inRads;
	}
	
	public static float getAngleDegree(Vector2 point1, Vector2 point2) {
		return (float) Math.toDegrees(getAngle(point1, point2));
	}
	
	public static float getDistance(Vector2 point1,Vector2 point2)
	{
	    // Straight-line Euclidean distance: from (0,0) to (3,4) it gives 5.
	    return (float) (Math.sqrt(Math.pow(point2.x-point1.x, 2) + Math.pow(point2.y-point1.y, 2)));
	}
	
	public static float pow(float value,float n)
	{
	    return (float) Math.pow(value,n);
	}
	
	public static float pow(float value)
	{
	    return pow(value,2);
	}
	
	public static float getDistance(GameObject obj1, GameObject obj2) 
	{
	    return getDistance(obj1.getPosition(), obj2.getPosition());
	}
	
	public static float getAngleDegree(GameObject obj1, GameObject obj2) 
	{
	    return getAngleDegree(obj1.getPosition(), obj2.getPosition());
	}
	
	
	public static boolean pointInCircle(GameObject obj, Vector2 point) {
		Vector2 center = obj.getPosition();
	    float raduis = obj.getRadius();
	  
	    return pointInCircle(center, point, raduis);
	}
	
	
	public static boolean pointInCircle(Vector2 center, Vector2 point, float raduis) {
		 // Compares squared distance with squared radius, so no square root is needed. The test is
		 // strict, so a point exactly on the rim is outside.
		 return(pow(point.x - center.x) + pow(point.y - center.y) < pow(raduis));
	}
	
	
	public static float round(float value, int decimalPlace) {
	    
	   // For round(3.14159f, 2): 314.159 rounds to 314, then 314 / 100 gives 3.14.
	   return   (float) (Math.round(value * Math.pow(10, decimalPlace)) / Math.pow(10, decimalPlace));
	}
	
	
	public static float roundBigDecimal(float d, int decimalPlace) {
		 // Rounds the float's shortest decimal text rather than its binary value, with halves
		 // going up. 2.675f becomes "2.675" and then 2.68.
		 return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	public static double normalizeAngle(double value, double start, double end)
	{
		double width       = end - start;
		double offsetValue = value - start; // value relative to 0

		// Wraps the value into [start, end). For 370 in (0, 360): floor(370/360) is 1, so the
		// result is 10. For -30: floor is -1, so the result is 330.
		return (offsetValue - (Math.floor(offsetValue / width) * width) + start); 
	}
	
	public static float clamp(float value, float min, float max) {
	    // When min is greater than max, min wins, because it is checked first.
	    return value < min ? min : value > max ? max : value;
	}

	
}
