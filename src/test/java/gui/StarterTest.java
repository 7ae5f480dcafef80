/*
 * Tests the memory starter by pressing its buttons and inspecting the child JVM each one spawns,
 * read through ProcessHandle. openStarter builds a Starter with a chosen custom-field value on the
 * event thread; press finds a button by its text, clicks it, reads the child's arguments, destroys
 * the child and checks that the starter frame was disposed.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import main.Main;

public class StarterTest extends GuiTestBase {

	Starter starter;

	/**
	 * Depth-first search of the component tree for the first button whose text matches exactly;
	 * returns null when none does.
	 */
	static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	void openStarter(String custom) throws Exception {
		onEdt(() -> {
			starter = new Starter();
			starter.txtCustomMb.setText(custom);
			starter.frmTsspredatorGuiStarter.setVisible(true);
		});
	}

	// Presses the button, then returns the arguments of the child JVM it started, which is destroyed.
	List<String> press(String text) throws Exception {
		onEdt(() -> button(starter.frmTsspredatorGuiStarter.getContentPane(), text).doClick());
		// findFirst picks one child, so the test relies on this JVM having no other child
		// processes.
		ProcessHandle child = ProcessHandle.current().children().findFirst().get();
		List<String> args = Arrays.asList();
		// The arguments show once the child has exec'd java.
		for (int i = 0; i < 100 && !args.contains("gui.Starter"); i++) {
			Thread.sleep(50);
			args = Arrays.asList(child.info().arguments().orElse(new String[0]));
		}
		child.destroy();
		// Waiting for the exit keeps the child from still counting as a child in later checks such
		// as the zero count in the custom-value test.
		child.onExit().get();
		// A successful start disposes the starter frame, so it is no longer displayable.
		assertFalse(starter.frmTsspredatorGuiStarter.isDisplayable());
		return args;
	}

	@Test
	public void estimatesTheSystemMemory() throws Exception {
		openStarter("8000");
		assertTrue(starter.txtTotalSystemMem.getText().matches("\\d+"));
	}

	@Test
	public void fixedSizeButtonStartsTheMainProgramWithThatHeap() throws Exception {
		openStarter("8000");
		List<String> args = press("1 GB");
		assertTrue(args.contains("-Xmx1000m"));
		// The last two arguments are the main class and the argument that makes the child open
		// Mainwin instead of another starter.
		assertEquals(Arrays.asList("gui.Starter", "start"), args.subList(args.size() - 2, args.size()));
	}

	@Test
	public void automaticButtonLeavesTheHeapToTheJvm() throws Exception {
		openStarter("8000");
		// No -Xmx option at all means the child's heap size is left to the JVM.
		assertFalse(press("Run with automatically chosen value").stream().anyMatch(a -> a.startsWith("-Xmx")));
	}

	@Test
	public void customButtonRefusesBadValuesAndUsesGoodOnes() throws Exception {
		// Both non-numeric and negative text must show the error dialog, start no process and keep
		// the starter open.
		for (String bad : new String[] {"abc", "-5"}) {
			openStarter(bad);
			// invokeLater because the modal error dialog blocks the click until it is closed.
			EventQueue.invokeLater(() -> button(starter.frmTsspredatorGuiStarter.getContentPane(), "Run with custom value").doClick());
			JOptionPane pane = (JOptionPane) waitForDialog().getContentPane().getComponent(0);
			assertTrue(pane.getMessage().toString().contains("positive whole number"));
			// Setting the pane's value closes the dialog; the empty task after it waits for the
			// click to return.
			onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
			onEdt(() -> {});
			assertEquals(0, ProcessHandle.current().children().count());
			assertTrue(starter.frmTsspredatorGuiStarter.isDisplayable());
			// Disposes this round's starter before the next bad value is tried.
			closeWindows();
		}
		openStarter("1200");
		assertTrue(press("Run with custom value").contains("-Xmx1200m"));
	}

	@Test
	public void anArgumentOpensTheMainWindowAndNoStarter() throws Exception {
		// Passing an argument takes the same path as the spawned child, so only the main frame may
		// be visible.
		Starter.main(new String[] {"x"});
		onEdt(() -> {});
		assertTrue(Main.theMainwin.frmMainwin.isVisible());
		for (Frame f : Frame.getFrames()) {
			assertTrue(f == Main.theMainwin.frmMainwin || !f.isVisible());
		}
	}
}
