/*
 * Process-wide registry of IncomingCallListener observers that broadcasts whether the incoming
 * call is local. A ConcurrentHashMap serves as a set, so register, unregister and dispatch can run
 * on different threads.
 */
package com.zalravan.common;

import java.util.concurrent.ConcurrentHashMap;

public class ObserverRegistry {
	/**
	 * Volatile 关键字的作用就是保证变量的可见性，然后禁止指令重排序
	 * 确保 instance 引用不会出现重排现象
	 */
	private static volatile ObserverRegistry instance;

	/**
	 * Only the keys matter. Every entry stores 0, so a listener registered twice is kept once.
	 */
	private ConcurrentHashMap<IncomingCallListener , Integer> observers = new ConcurrentHashMap<>();

	private ObserverRegistry(){}

	/**
	 * 启用 双重校验锁定 机制实现单例类，对 getInstance() 方法加同步锁
	 */
	public static ObserverRegistry getInstance(){
		if (instance == null){
			synchronized (ObserverRegistry.class){
				if (instance == null){
					instance = new ObserverRegistry();
				}
			}
		}

		return instance;
	}

	public void register(Object observer) {
		if (observer instanceof IncomingCallListener) {
			// Objects that are not IncomingCallListener are ignored without error, so callers may
			// pass any object.
			observers.put((IncomingCallListener) observer , 0);
		}
	}

	public void unregister(Object observer) {
		if (observer instanceof IncomingCallListener) {
			// This remove(key, value) overload deletes only when the stored value equals 0. That
			// always holds because register stores nothing else.
			observers.remove((IncomingCallListener) observer , 0);
		}
	}

	public void dispatchLocalIncoming(boolean isLocalIncoming) {
		// Iterating keySet of a ConcurrentHashMap does not throw if listeners register or
		// unregister during dispatch. Listeners added mid-loop may or may not be notified.
		for (IncomingCallListener listener : observers.keySet()) {
			listener.isLocalIncoming(isLocalIncoming);
		}
	}
}
