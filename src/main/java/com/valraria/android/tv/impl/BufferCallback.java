/*
 * Receives a buffer setting as an int called times.
 */
package com.valraria.android.tv.impl;

public interface BufferCallback {
    void setBuffer(int times);
}
