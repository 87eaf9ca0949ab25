/*
 * Tests that drive the audio player windows through their buttons and check the Java Sound clip
 * behind them. Each press goes synchronously to the button's listeners on the event thread, and
 * the test then polls the string of enabled button labels until it matches the expected layout.
 * Frames outlive a test, so closeFrames closes any Page2 clip and disposes every frame afterwards,
 * which keeps openedPlayer from finding an earlier test's window.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Clip;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Runs under a display and a sound device (see README). Line events come on Java Sound's own
// thread, so the button layout is polled until it settles.
public class PlayerTest
{
	static final String SAMPLE = "tone.wav";
	/**
	 * Expected enabled-button layouts, spelled as enabled() builds them: START while a clip runs,
	 * ENDED once it stops or reaches its end.
	 */
	static final String START = "pause stop repeat mute";
	static final String ENDED = "play repeat";

	@AfterEach
	void closeFrames() throws Exception
	{
		// Clips are closed on the test thread before the frames go, so each test releases its line
		// to the sound device.
		for (Frame f : Frame.getFrames())
			if (f instanceof Page2 && ((Page2) f).clip != null)
				((Page2) f).clip.close();
		SwingUtilities.invokeAndWait(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
	}

	// Hands the press straight to the button's listeners on the event thread.
	static void click(JButton b) throws Exception
	{
		// The event carries the button's action command, so listeners that switch on the command
		// see what a real press would send.
		ActionEvent e = new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand());
		SwingUtilities.invokeAndWait(() -> { for (ActionListener l : b.getActionListeners()) l.actionPerformed(e); });
	}

	static void waitFor(String what, BooleanSupplier done) throws Exception
	{
		// The condition is checked before the clock, so one that already holds returns without
		// sleeping; otherwise it re-checks every 20 ms until fail throws after 5000 ms.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
	}

	static String enabled(Page2 p)
	{
		String s = "";
		// The fixed order makes the result comparable as a string: with pause, stop and mute
		// enabled it yields "pause stop mute".
		for (JButton b : new JButton[] { p.play, p.pause, p.stop, p.repeat, p.mute })
			if (b.isEnabled())
				s += (s.isEmpty() ? "" : " ") + b.getText();
		return s;
	}

	static void waitForLayout(Page2 p, String layout) throws Exception
	{
		waitFor(layout, () -> enabled(p).equals(layout));
	}

	static Page2 player() throws Exception
	{
		// A one-element array lets the lambda hand back the Page2 that it builds on the event
		// thread.
		Page2[] p = new Page2[1];
		SwingUtilities.invokeAndWait(() -> p[0] = new Page2(SAMPLE));
		return p[0];
	}

	static Page2 playing() throws Exception
	{
		Page2 p = player();
		click(p.play);
		waitForLayout(p, START);
		return p;
	}

	static Page2 openedPlayer()
	{
		// Disposed frames from earlier tests can still be listed here but are not visible, so only
		// a window opened in this test is returned.
		for (Frame f : Frame.getFrames())
			if (f instanceof Page2 && f.isVisible())
				return (Page2) f;
		return null;
	}

	static String open(Page1 applet, String name) throws Exception
	{
		applet.name.setText(name);
		click(applet.open);
		return applet.error.getText();
	}

	@Test
	void openRejectsWhatIsNotAudio() throws Exception
	{
		Page1 applet = new Page1();
		assertEquals("File Not Found", open(applet, ""));
		assertEquals("Sorry :( Audio not found !", open(applet, "nothing.wav"));
		// Clearing the label keeps the next check from passing on the message left by the previous
		// case.
		applet.error.setText("");
		assertEquals("Sorry :( Audio not found !", open(applet, "Page1.class"));
		assertEquals(null, openedPlayer());
		assertTrue(applet.isVisible());
	}

	@Test
	void openShowsThePlayer() throws Exception
	{
		Page1 applet = new Page1();
		open(applet, SAMPLE);
		Page2 p = openedPlayer();
		assertEquals(SAMPLE, p.name);
		assertFalse(applet.isVisible());
	}

	@Test
	void playRunsTheClipToItsEnd() throws Exception
	{
		Page2 p = playing();
		assertTrue(p.clip.isRunning());
		Clip first = p.clip;
		// Jumping to 800 frames before the end lets the clip finish within the 5000 ms poll.
		p.clip.setFramePosition(p.clip.getFrameLength() - 800);
		waitForLayout(p, ENDED);
		// Play after the end opens a new clip; the ended one must not keep its line.
		click(p.play);
		waitForLayout(p, START);
		assertFalse(first.isOpen());
	}

	@Test
	void stopClosesTheClipAndPlayOpensANewOne() throws Exception
	{
		Page2 p = playing();
		Clip first = p.clip;
		click(p.stop);
		waitForLayout(p, ENDED);
		assertFalse(first.isOpen());
		click(p.play);
		waitForLayout(p, START);
		assertNotSame(first, p.clip);
		assertTrue(p.clip.isRunning());
	}

	@Test
	void repeatAfterStopReopensAndPlays() throws Exception
	{
		Page2 p = playing();
		click(p.stop);
		waitForLayout(p, ENDED);
		click(p.repeat);
		waitForLayout(p, START);
		assertTrue(p.clip.isOpen() && p.clip.isRunning());
	}

	@Test
	void repeatContinuouslyAfterStopReopensAndLoops() throws Exception
	{
		Page2 p = playing();
		click(p.stop);
		waitForLayout(p, ENDED);
		// repeatContinuously is called directly on the event thread, not through a button.
		SwingUtilities.invokeAndWait(p::repeatContinuously);
		waitForLayout(p, START);
		// Past the end twice: a clip that loops on runs on, one that plays once or twice stops.
		for (int pass = 0; pass < 2; pass++)
		{
			p.clip.setFramePosition(p.clip.getFrameLength() - 800);
			// Half a second lets the short tail play past the end before the next jump, so two
			// passes cross the end twice.
			Thread.sleep(500);
		}
		assertTrue(p.clip.isRunning());
		assertEquals(START, enabled(p));
	}

	@Test
	void muteTogglesTheClipsMute() throws Exception
	{
		Page2 p = playing();
		// The control is fetched once from the running clip, so both clicks are checked against
		// that same clip.
		BooleanControl muteControl = (BooleanControl) p.clip.getControl(BooleanControl.Type.MUTE);
		click(p.mute);
		assertTrue(muteControl.getValue());
		click(p.mute);
		assertFalse(muteControl.getValue());
	}

	@Test
	void pauseKeepsTheClipAndPlayResumesIt() throws Exception
	{
		Page2 p = playing();
		Clip clip = p.clip;
		for (int i = 0; i < 20; i++)
		{
			click(p.pause);
			waitForLayout(p, "play stop repeat");
			assertFalse(clip.isRunning());
			// Each pause here skips the second that the sound device had buffered: rewind so
			// that 20 cycles don't run out the five-second sample.
			clip.setFramePosition(0);
			click(p.play);
			waitForLayout(p, START);
			assertSame(clip, p.clip);
			assertTrue(clip.isRunning());
		}
		// Stopping at the end leaves the player in its ENDED layout before closeFrames runs.
		click(p.stop);
		waitForLayout(p, ENDED);
	}
}
