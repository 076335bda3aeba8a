/*
 * Declares one no-argument, no-result method for an action the caller supplies.
 */
package com.galnovex.ui;

public interface Callback {
	void doCallBack();
}
