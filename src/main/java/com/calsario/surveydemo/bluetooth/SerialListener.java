/*
 * Defines the four link events a screen implements. SerialService passes them on only while the
 * socket that raised them is still the one it holds.
 */
package com.calsario.surveydemo.bluetooth;

/**
 * Callbacks of the receiver link, delivered by SerialService on the main thread to the screen
 * that attached last. Parameters carry no nullness annotation so Kotlin implementers may declare
 * them nullable or not.
 */
public interface SerialListener {
    void onSerialConnect();

    void onSerialConnectError(Exception e);

    void onSerialRead(byte[] data);

    void onSerialIoError(Exception e);
}
