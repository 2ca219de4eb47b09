/*
 * Part of the stand-in for the Getui push SDK (a remote push service that no registry serves).
 */
package com.igexin.sdk.message;

import java.io.Serializable;

/** A pass-through message: the bytes the sender pushed. */
public class GTTransmitMessage implements Serializable {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
