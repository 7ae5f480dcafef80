/*
 * Holds fixed tip strings that other classes read by name; nothing here computes or keeps state.
 */
package gui;

// Tool tip texts of the memory chooser. Sizes are in decimal megabytes (1 GB = 1000 MB).
public class ToolTips {

	/**
	 * The megabyte figures match the -Xmx values the tests expect, such as -Xmx1000m for the 1 GB
	 * button.
	 */
	public static final String startWith500mbTip = "Start the program with at most 500 MB of memory.";
	public static final String startWith1000mbTip = "Start the program with at most 1000 MB of memory.";
	public static final String startWith1500mbTip = "Start the program with at most 1500 MB of memory.";
	public static final String startWith2000mbTip = "Start the program with at most 2000 MB of memory.";
	public static final String startWith3000mbTip = "Start the program with at most 3000 MB of memory.";
	public static final String startWith4000mbTip = "Start the program with at most 4000 MB of memory.";
	public static final String startWith6000mbTip = "Start the program with at most 6000 MB of memory.";
	/**
	 * StartGUIAction refuses non-numeric, zero or negative text in that field with an error
	 * dialog.
	 */
	public static final String startWithCustomMbTip = "Start the program with at most the number of MB entered in the field.";
	/**
	 * StarterTest expects this field to hold digits only.
	 */
	public static final String totalSystemMemTip = "The total physical memory of this computer in MB, as estimated by Java.";
}
