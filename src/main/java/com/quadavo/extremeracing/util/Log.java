/*
 * Thin wrappers over the application's debug logger. Numbers are turned into text by string
 * concatenation, and the overloads without a tag log under an empty tag.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.Gdx;

public class Log {
	 public static void debug(String value) {
		 // Shown only when the application's log level allows debug output.
		 Gdx.app.debug("", value);
	 }
	 
	 public static void debug(String tag, int value) {
		 Gdx.app.debug(tag, "" + value);
	 }
		 
	 public static void debug(int value) {
		 Gdx.app.debug("", "" + value);
	 }
	 
	 public static void debug(String tag, String value) {
		 Gdx.app.debug(tag, value);
	 }
	 
	 public static void debug(String tag, float value) {
		 Gdx.app.debug(tag, "" + value);
	 }
	 
	 
	 public static void debug(float value) {
		 Gdx.app.debug("", "" + value);
	 }
	 
}
