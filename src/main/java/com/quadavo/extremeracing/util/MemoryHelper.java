/*
 * Moves pooled game objects between an active array and their pool. Active items marked destroyed
 * return to the pool, and pooled items are disposed when the pool is torn down. dispose and free
 * first destroy and dispose every active item, then rely on isDestroyed reporting true so cleanUp
 * returns them all.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.quadavo.extremeracing.game.objects.GameObject;

public class MemoryHelper {

	public static <T extends GameObject> void cleanUp(Array<T> activeItems,Pool<T> pool){
		int len = activeItems.size;
		// Walks from the end so that removeIndex shifts only elements already checked; a forward
		// loop would skip the element after each removal.
		for (int i = len; --i >= 0;) {
			T item = activeItems.get(i);
			if (item.isDestroyed()) {
				activeItems.removeIndex(i);
				pool.free(item);
			}
		}
	}

	public static <T extends GameObject> void disposePool(Pool<T> pool) {
		// Counts the free objects first; each obtain then takes one of them out of the pool, so
		// every free object is disposed exactly once.
		int size = pool.getFree();
		for (int i = 0; i < size; i++) {
			T item = pool.obtain();
			item.dispose();
		}
		pool.clear();
	}
	
	public static <T extends GameObject> void dispose(Array<T> activeItems,Pool<T> pool){
		for (T obj : activeItems) {
			obj.destroy();
			obj.dispose();
		}
		// Sends the just-destroyed items back to the pool, so the disposePool call below disposes
		// them a second time along with the other free ones.
		MemoryHelper.cleanUp(activeItems,pool);
		MemoryHelper.disposePool(pool);	
	}
	
	public static <T extends GameObject> void free(Array<T> activeItems,Pool<T> pool) {
		for (T obj : activeItems) {
			obj.destroy();
			obj.dispose();
		}
		MemoryHelper.cleanUp(activeItems,pool);
	}
}
