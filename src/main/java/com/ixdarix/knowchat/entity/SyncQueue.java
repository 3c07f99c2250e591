/*
 * A first-in, first-out queue whose every method locks the instance, so threads can add and remove
 * items in turn. count is kept equal to the list size. dequeue returns null on an empty queue
 * instead of waiting.
 */
package com.ixdarix.knowchat.entity;

import java.util.LinkedList;

public class SyncQueue <E>{
	private LinkedList<E> items = new LinkedList<E>();
	private int count = 0;
	public synchronized void enqueue(E item) {
		count++;
		items.addLast(item);
	}

	public synchronized E dequeue() {
		if (items.size() > 0) {
			count--;
			return items.removeFirst();
		} else {
			return null;
		}
	}
	
	public synchronized boolean isEmpty() {
		return (count == 0);
	}

	public synchronized int size() {
		return count;
	}

	public synchronized void clear() {
		items.clear();
		count = 0;
	}

	/**
	 * Reads without removing; an index outside 0 to size-1 throws IndexOutOfBoundsException from
	 * LinkedList.
	 */
	public synchronized E get(int index) {
		return items.get(index);
	}

}
