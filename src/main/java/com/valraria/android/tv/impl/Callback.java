/*
 * Outcome listener whose success and error hooks do nothing unless overridden.
 */
package com.valraria.android.tv.impl;

public abstract class Callback {
    public void success() {
    }

    public void error(String msg) {
    }
}
