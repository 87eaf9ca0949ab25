import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class Page2 extends JFrame implements ActionListener,LineListener
{	
	JButton play ;
	JButton pause ;
	JButton stop ;
	JButton repeat;
	JButton mute ;

	JPanel panelHolder[][];
	
	String name;
	
	Clip clip ;
	
	boolean paused ;
	

public  Page2(String name)
{
	 setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	
	play = new JButton("play");
	pause = new JButton("pause");
	stop = new JButton("stop");
	repeat = new JButton("repeat");
	mute = new JButton("mute");
	
	panelHolder=new JPanel[2][5];
	paused=false;
	
	setTitle("DigitalMediaProject - GUI");
	setSize(1000, 150);
	setLocation(200, 10);               
    Container content = getContentPane();
    
    content.setLayout(new GridLayout(2,5));
		
	play.addActionListener(this);
	pause.addActionListener(this);
	stop.addActionListener(this);
	repeat.addActionListener(this);
	mute.addActionListener(this);

	// Only play and mute start enabled; the other buttons become usable once line events arrive
	// from a clip.
	pause.setEnabled(false);
	stop.setEnabled(false);
	repeat.setEnabled(false);
	panelHolder[0][0] = new JPanel();
    getContentPane().add(panelHolder[0][0]);
	
	panelHolder[0][0].add(play);
	
	panelHolder[0][1] = new JPanel();
    getContentPane().add(panelHolder[0][1]);
	panelHolder[0][1].add(pause);
	
	panelHolder[0][2] = new JPanel();
    getContentPane().add(panelHolder[0][2]);
	panelHolder[0][2].add(stop);
	
	panelHolder[0][3] = new JPanel();
    getContentPane().add(panelHolder[0][3]);
	panelHolder[0][3].add(repeat);
	
	panelHolder[0][4] = new JPanel();
    getContentPane().add(panelHolder[0][4]);
	panelHolder[0][4].add(mute);
	
	this.name=name;
	setVisible(true);
	clip=null;
	paused=false;
	
	for(int i=0;i<5;i++)
	{
		panelHolder[1][i] = new JPanel();
	    getContentPane().add(panelHolder[1][i]);
	}
	for(int i=0;i<2;i++)  
   		for(int j=0;j<5;j++)
   			panelHolder[i][j].setBackground(Color.pink);  
}
@Override
public void update(LineEvent event) 
{
	// Line events come on Java Sound's own thread; the buttons are changed on the event thread.
	if(!SwingUtilities.isEventDispatchThread())
	{
		SwingUtilities.invokeLater(() -> update(event));
		return;
	}
	// controlling the buttons and enable/disable them according to the audio's condition
	 if(event.getType().equals(LineEvent.Type.START))
	 {
	 	paused=false;
    	pause.setEnabled(true);
    	stop.setEnabled(true);
    	play.setEnabled(false);
    	mute.setEnabled(true);
    	repeat.setEnabled(true);
    }
	 else if (event.getType().equals(LineEvent.Type.STOP))
	 {
	  	// A STOP caused by pause keeps stop enabled so the paused clip can still be closed; a STOP
	  	// from reaching the end leaves only play and repeat.
	  	if(paused)
	  	{
	  		pause.setEnabled(false);
	    	stop.setEnabled(true);
	    	play.setEnabled(true);
	    	mute.setEnabled(false);
	    	repeat.setEnabled(true);
	  	}	
	  	else
	  	{	
	    	pause.setEnabled(false);
	    	stop.setEnabled(false);
	    	play.setEnabled(true);
	    	mute.setEnabled(false);	
	    	repeat.setEnabled(true);
	  	}
	 }
	 else if (event.getType().equals(LineEvent.Type.CLOSE))
	 {
	 	paused=false;
	    pause.setEnabled(false);
	    stop.setEnabled(false);
	    play.setEnabled(true);
	    mute.setEnabled(false);
	    repeat.setEnabled(true);
	 }
	 else if (event.getType().equals(LineEvent.Type.OPEN))
	 {
	 	paused=false;
	  	pause.setEnabled(true);
	    stop.setEnabled(true);
	    play.setEnabled(true);
	    mute.setEnabled(true);
	    repeat.setEnabled(true);
	 }
}


//handling presses of the buttons
@Override
public void actionPerformed(ActionEvent e) 
{
	 JButton button=(JButton)e.getSource();
	 if(button==null)
		return;
	 // Labels are compared by reference, which matches because each label and these checks use the
	 // same string literal.
	 if(button.getText()=="play")
	 {
		play();
		return;
	 }
	 if(button.getText()=="stop")
	 {
		stop();
		return;
	 }
	 if(button.getText()=="repeat")
     {
		repeat();
		return;
	 }
	 if(button.getText()=="mute")
	 {
		mute();
	 	return;
	 }
	 if(button.getText()=="pause")
	 {
		pause();
	 }
}


// opening the music 
	public void open() 
	{
		//Load the clip information

		if(name==null||name=="")
			return;

		try 
		{
			//creating the url resource to be added to the clip
			URL url = getClass().getClassLoader().getResource(name); 
			//Creating an AudioInputStream object by calling getAudioInputStream() of the AudioSystem class.
			AudioInputStream audioIn = AudioSystem.getAudioInputStream(url);
			//Closing the clip that played before, so it frees its line, and creating a new one
			if(clip!=null)
				clip.close();
			clip = AudioSystem.getClip();
			//open the clip; it keeps its own copy of the audio, so the stream is closed
			clip.open(audioIn);
			audioIn.close();
			
			// The listener is added after clip.open(), so update never sees this clip's OPEN
			// event.
			clip.addLineListener(this);
		} 
		catch (UnsupportedAudioFileException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (LineUnavailableException e) 
		{
			e.printStackTrace();
		}
	}
	
	
	//starting to open and run the audio
	public void play() 
	{
		if (!play.isEnabled())
    		return;
		
	  	// A paused clip resumes from its current position; otherwise open() replaces clip with a
	  	// new one that starts from the beginning.
	  	if(!paused)
    		open();
	  	else
	  		paused=false;
		
	  	// When the audio cannot be loaded on the first play, open() leaves clip null.
	  	if(clip==null)
	  		return ;
    	clip.start();	
	}
	
	
	
	// closing the audio
		public void stop() 
		{
			if(clip==null||!(stop.isEnabled()))
				return ;
	
			// Closing releases the line and fires CLOSE, which resets the buttons; the next play
			// reopens the file.
			clip.close();				  
		}
	
	
		//function to repeat the audio one more time(with actionListener while clicking the button)
		public void repeat() 
		{
			if (!repeat.isEnabled())
	    		return ;
			
			if (clip==null)
		    	return ;
        
		    // A clip closed by stop() is reopened first; open() assigns a new clip to the field.
		    if(!clip.isOpen())
		    	open();
		   
		    // loop(1) plays the loop region one more time after the current pass, then runs on to
		    // the end.
		    clip.loop(1);
		    
		} 
		
		//function to repeat the audio continuously (not bound to any button)
		public void repeatContinuously() 
		{
			if (!repeat.isEnabled())
	    		return ;
			if (clip==null)
		    	return ;
		    if(!clip.isOpen())
		    	open();
		    // The clip repeats until stopped or closed.
		    clip.loop(Clip.LOOP_CONTINUOUSLY);
		    
		} 
		
		//muting the audio
		public void mute() {
			if(!mute.isEnabled())
				return ;
			
			if(clip == null) {
				return ;
			}
			
			// get the control of the clip's BooleanControl and mute it if it is not muted or unmute it if it is muted
			BooleanControl muteControl =(BooleanControl) clip.getControl(BooleanControl.Type.MUTE);
			if (muteControl != null) {
				if(muteControl.getValue())
					muteControl.setValue(false);
				else
					muteControl.setValue(true);
			}
		}
		
		//pausing the clip
		public void pause() 
		{
			if(!pause.isEnabled())
				return ;
			if(clip == null)
				return ;
			// update reads this flag when the STOP event arrives, choosing the paused button
			// layout, so it is set before the clip is stopped.
			paused=true;
			// stop() keeps the playback position, so play() can resume from the same frame.
			clip.stop();
		}
}
