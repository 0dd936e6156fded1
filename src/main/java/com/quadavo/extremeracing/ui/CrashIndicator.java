/*
 * Keeps a pool of Crash effects by extending the generic indicator with Crash items; its lifecycle
 * hooks start and dispose do nothing.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.utils.Array;
import com.quadavo.extremeracing.ui.element.Crash;

public class CrashIndicator  extends UIIndicator<Crash> {
	
	public CrashIndicator() {
		// The base indicator never creates this list, so this constructor must set it before any
		// add, update or render.
		items = new Array<Crash>();
	}
	
	@Override
	protected Crash generateNewObject() {
		return new Crash();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void start() {
		
	}
}
