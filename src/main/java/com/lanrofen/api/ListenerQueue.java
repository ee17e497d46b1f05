/*
 * Thread-safe FIFO of listeners waiting on one AdsCache slot.
 */
package com.lanrofen.api;

import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("serial")
class ListenerQueue extends ConcurrentLinkedQueue {

	final AdsCache cache;

	ListenerQueue( AdsCache cache ){
		super();
		this.cache = cache;
	}
	

	
	
}
