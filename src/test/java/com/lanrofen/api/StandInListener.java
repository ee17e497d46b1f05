/*
 * Runs once before all tests: port 0 takes any free port, and the resulting base URL and its log
 * address go into system properties that the tests and the SDK read.
 */
package com.lanrofen.api;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.AdService;

/**
 * Starts the ad service stand-in before any test and points the SDK's two URLs at it.
 */
public class StandInListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		String base = AdService.start(0);
		System.setProperty("lanrofen.baseUrl", base);
		System.setProperty("lanrofen.logUrl", base + AdService.LOG);
	}
}
