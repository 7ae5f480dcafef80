package main;

import gui.Mainwin;

// Holds the main window, through which the listeners of the GUI reach its fields.
public class Main {

	// Set by Mainwin.main before any listener runs.
	public static Mainwin theMainwin;
}
