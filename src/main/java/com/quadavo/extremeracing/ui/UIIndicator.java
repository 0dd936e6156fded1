/*
 * Manages a pooled, growable list of one kind of UI element. addIndicator takes an element from
 * the pool, spawns it, places it on a target and appends it to items. update and render walk every
 * listed element, including destroyed ones, until cleanUp returns each destroyed element to the
 * pool. Subclasses must create items in their constructor and supply new elements through
 * generateNewObject.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.util.MemoryHelper;

public abstract class UIIndicator <T extends UIElement> {

protected Array<T> items;
	
	/**
	 * New elements are built only when the pool has no freed one to reuse; a reused element keeps
	 * whatever state it had when it was freed.
	 */
	protected final Pool<T> itemPool = new Pool<T>() {
	    @Override
	    protected T newObject() {
	        return generateNewObject();
	    }
	};
	
	
	public Array<T> getItems() {
		return items;
	}
	
	public Array<T> getActiveItems() {
		// Builds a new list on every call; the returned array is separate from items.
		Array<T> activeItems = new Array<T>();
		for (T item : items) {
			if (!item.isDestroyed()) {
				activeItems.add(item);
			}
		}
		return activeItems;
	}
	
	protected abstract T generateNewObject();

	public void update(float deltaTime) {
		updateItems(deltaTime, items);
	}
	
	public void render(SpriteBatch batch) {
		renderItems(batch, items, itemPool);
	}
	
	protected void updateItems(float deltaTime, Array<T> items) {
		for (T item : items) {
			item.update(deltaTime);
		}
	}
	
	public T addIndicator(GameObject target) {
		return addToDisplay(target,itemPool,items);
	}
	
	
	/**
	 * Spawn comes before setTarget, so a subclass setTarget sees a spawned element.
	 */
	protected T addToDisplay(GameObject target, Pool<T> pool, Array<T> items) {
		T item = pool.obtain();
		item.spawn();
		item.setTarget(target);
		items.add(item);
		return item;
	}
	
	public void cleanUp() {
		cleanUpItems(itemPool, items);
	}
	
	protected void renderItems(SpriteBatch batch, Array<T> items, Pool<T> pool) {
		for (int i = 0; i < items.size; i++) {
			T item = items.get(i);
			item.render(batch);
		}
	}
	
	private void cleanUpItems(Pool<T> pool, Array<T> items) {
		// Moves destroyed elements from items back to the pool, so render stops drawing them after
		// this call.
		MemoryHelper.cleanUp(items, pool);
		
	}
	
	
	protected void restart() {
		// Marks each element destroyed but leaves it in items; it goes back to the pool only at
		// the next cleanUp.
		for (T item : items) {
			item.destroy();
		}
	}
	
	public void dispose() {
		for (T item : items) {
			item.destroy();
			item.dispose();
		}
		items.clear();
		// After this, items is null, so update, render, add or cleanUp on this indicator must not
		// be called again.
		items = null;
		MemoryHelper.disposePool(itemPool);
	}

	public abstract void start();
}
