package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

// Listener of a browse button: puts the path of the file chosen in a file chooser into its field.
public class BrowseFileListener implements ActionListener {

	private JTextField field;

	public BrowseFileListener(JTextField field) {
		this.field = field;
	}

	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		// Cancelling leaves the field as it was.
		if (chooser.showOpenDialog(field) == JFileChooser.APPROVE_OPTION) {
			field.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}
}
