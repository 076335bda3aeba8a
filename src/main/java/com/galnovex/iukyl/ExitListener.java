/*
 * Reports one of two outcomes, exit or cancel, with no arguments.
 */
package com.galnovex.iukyl;

public interface ExitListener {
    public void onExit();
    public void onCancel();
}
