/*
 * One queued remote log record: source method name and payload.
 */
package com.lanrofen.api;

@SuppressWarnings("unchecked")
class LogEntry {

	String entryName = "";
	String data = "";

	
}
