/*
 * Stand-in for the Vserv ad SDK's VservAgent. The ad service is not rebuilt:
 * asked to show at the end, it shows a plain ad screen whose one command
 * ends the MIDlet.
 */
package com.garlevel.jetpack;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class VservAgent implements CommandListener {

    private final MIDlet midlet;
    private final Hashtable settings;

    public VservAgent(MIDlet midlet, Hashtable settings) {
        this.midlet = midlet;
        this.settings = settings;
    }

    public void showAtEnd() {
        Form ad = new Form("Advertisement");
        ad.append("Ad space");
        String label = (String) settings.get("cancelLabel");
        ad.addCommand(new Command(label == null ? "Exit" : label, Command.EXIT, 1));
        ad.setCommandListener(this);
        Display.getDisplay(midlet).setCurrent(ad);
    }

    public void commandAction(Command command, Displayable displayable) {
        midlet.notifyDestroyed();
    }
}
