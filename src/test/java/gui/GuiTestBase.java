package gui;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JDialog;

import org.junit.After;

// Shared by the GUI tests: runs code on the event dispatch thread, waits for a modal dialog, and closes all windows after each test.
public abstract class GuiTestBase {

	static void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	// Waits for the visible dialog that a click opened on the event dispatch thread; its content is the JOptionPane or JFileChooser.
	static JDialog waitForDialog() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible()) return (JDialog) w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog opened");
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}
}
