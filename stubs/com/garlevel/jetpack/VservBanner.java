/*
 * Stand-in for the Vserv ad SDK's end banner (VSERV_BCI_CLASS_000 in the
 * SDK): shows the same plain ad screen as the VservAgent stand-in.
 */
package com.garlevel.jetpack;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservBanner extends VservAgent {

    public VservBanner(MIDlet midlet, Hashtable settings) {
        super(midlet, settings);
    }
}
