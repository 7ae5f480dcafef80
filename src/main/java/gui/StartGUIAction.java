package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

// Starts the main window in a new JVM with the chosen maximum heap size, then closes the starter.
public class StartGUIAction implements ActionListener {

	// -1 lets the new JVM choose, 0 reads the starter's custom field, anything else is megabytes.
	private int sizeMb;
	private Starter starter;

	public StartGUIAction(int sizeMb, Starter starter) {
		this.sizeMb = sizeMb;
		this.starter = starter;
	}

	public void actionPerformed(ActionEvent e) {
		int mb = sizeMb;
		if (mb == 0) {
			try {
				mb = Integer.parseInt(starter.txtCustomMb.getText().trim());
			} catch (NumberFormatException ex) {
				// mb stays 0, which is refused below.
			}
			if (mb <= 0) {
				showError("Please enter a positive whole number of MB.");
				return;
			}
		}
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		if (mb > 0) command.add("-Xmx" + mb + "m");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("gui.Starter");
		// Any argument makes Starter.main hand over to Mainwin.main.
		command.add("start");
		try {
			new ProcessBuilder(command).inheritIO().start();
		} catch (Exception ex) {
			showError("The program could not be started: " + ex.getMessage());
			return;
		}
		starter.frmTsspredatorGuiStarter.dispose();
	}

	private void showError(String message) {
		JOptionPane.showMessageDialog(starter.frmTsspredatorGuiStarter, message, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
