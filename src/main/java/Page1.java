/*
 * Builds a Swing JFrame with a text field, an OPEN button and an error label for naming an audio
 * resource, then also adds those three components to the applet itself. Pressing OPEN rejects an
 * empty name, probes the resource as audio, and on success hides the applet and hands the name to
 * Page2.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class Page1 extends Applet implements ActionListener 
{

    private JPanel panelHolder [][];
   	JTextField name ;
   	JButton open;
   	JLabel error;
   	
	//initializing and displaying the labels and the panels
public Page1()
{
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("DigitalMediaProject - GUI");
    // These size and location calls apply to the applet, not the frame.
    setSize(1000, 150);
    setLocation(200, 10);               
    Container content = frame.getContentPane();
    content.setLayout(new GridLayout(2, 2));        

    panelHolder = new JPanel[2][2];
   	name = new JTextField("please type the name of the audio here");
  	open=new JButton("OPEN"); 
  	error=new JLabel("");
  
	panelHolder[0][0] = new JPanel();
    frame.getContentPane().add(panelHolder[0][0]);
 	panelHolder[0][1] = new JPanel();
    panelHolder[0][0].add(name);
  
  	panelHolder[0][1].add(open);
  	frame.getContentPane().add(panelHolder[0][1]);
	panelHolder[1][0] = new JPanel();
	panelHolder[1][0].add(error);
	frame.getContentPane().add(panelHolder[1][0]);
	  
   
  	open.addActionListener(this);
  	this.setVisible(true); 
  	
  	
 
  	panelHolder[1][1] = new JPanel();
 	frame.getContentPane().add(panelHolder[1][1]);
 	
 	// Runs only after all four cells exist, so no entry is null. Cell [1][1] stays empty as
 	// filler.
 	for(int i=0;i<2;i++)  
   		for(int j=0;j<2;j++)
   			panelHolder[i][j].setBackground(Color.cyan);        
    
    // An AWT component has one parent, so these adds move the components out of the frame's
    // panels.
    add(open);
    add(name);
    add(error);
    
}


// invoking the GUI
public void init()
{
	 try {
         // invokeAndWait blocks init until the new Page1 is built on the event dispatch thread.
         SwingUtilities.invokeAndWait(new Runnable() {
             @Override
			public void run() {
            	 // go to class page1's constructor
            	 new Page1();
             }
         });
     } catch (Exception e) {
         // Any failure, interruption included, only prints this message.
         System.err.println("createGUI didn't complete successfully");
     }
}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// go to page2's class constructor
			 
		 if(e.getSource()==null)
			return;
		
		if(name.getText()==null||name.getText().isEmpty())
		{
			error.setText("File Not Found");
			return;
		}
		
		try
		{
			// The class loader resolves the name from the class path root, so "a.wav" must sit at
			// the top level of the resources.
			URL url = getClass().getClassLoader().getResource(name.getText()); 
			// The stream is opened only as a probe and closed at once, so an unreadable or unsupported
			// file shows the error here instead of opening Page2.
			AudioSystem.getAudioInputStream(url).close();
			// The applet is hidden before Page2 builds its own window.
			setVisible(false);
			new Page2(name.getText());
		}
		catch (Exception ex) 
		{
		 // Any exception in lookup or probing ends here, so Page2 is never created.
		 error.setText("Sorry :( Audio not found !");
		}  	
	}
	
}
