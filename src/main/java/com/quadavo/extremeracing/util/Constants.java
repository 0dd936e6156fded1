package com.quadavo.extremeracing.util;

public class Constants {
	/**
	 * The world view is 5 by 5 units. The GUI view is 800 by 480.
	 */
	public static float VIEWPORT_WIDTH = 5.0f;
	public static float VIEWPORT_HEIGHT = 5.0f;
	
	
	
	public static float VIEWPORT_GUI_WIDTH = 800.0f;
	
	public static float VIEWPORT_GUI_HEIGHT = 480.0f;
	// Name of texture atlas (texture packer output)
	public static final String TEXTURE_ATLAS_OBJECTS = "images/assets.pack";

	public static final String TEXTURE_ATLAS_UI = "images/assets-ui.pack";

	// Location of description file for skins
	public static final String SKIN_UI = "images/assets-ui.json";

	// Preferences file
	public static final String PREFERENCES = "pref.prefs";
	
	public static final String PROFILE = "profile.prefs";

	
	/**
	 * Mutable static, so any code can change it at runtime.
	 */
	public static boolean USER_SHARED = false;
}
