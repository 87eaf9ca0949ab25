// Stand-in for the applet host (JDK 17 ships no appletviewer): it creates the applet, puts it in a
// window, calls init() and start(), and shows the window. Run: java -cp target/classes stubs/AppletViewer.java
import javax.swing.JFrame;

public class AppletViewer
{
	public static void main(String[] args)
	{
		Page1 applet = new Page1();
		JFrame frame = new JFrame("Applet Viewer: Page1");
		// Closing exits the JVM without calling stop() or destroy(), which an applet host would
		// call.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(1000, 150);
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
