/*
 * Declares one no-argument method, onclick, for a click action the caller supplies.
 */
package com.galnovex.ui;

public interface ClickListn {
	void onclick();
}
