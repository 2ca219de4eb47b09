/*
 * Part of the stand-in for the Getui push SDK (a remote push service that no registry serves).
 */
package com.igexin.sdk.message;

import java.io.Serializable;

/** The SDK's receipt for a command. */
public class GTCmdMessage implements Serializable {
}
