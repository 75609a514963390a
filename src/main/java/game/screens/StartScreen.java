/*
 * Builds the selection screen on the app's shared GUI component, where the player picks a learning
 * method (Trivia or Labeling) and one of six regions. create() adds two clickable image labels
 * (Back and Begin), text headers and option labels, and two independent radio-button groups drawn
 * with checked and unchecked images, then plays a short start sound. Every radio button carries
 * one of the string constants as its action command. When Begin is clicked, mouseClicked reads the
 * selected command from each group and hands the region string to the app's labeling or trivia
 * entry point. create() must run before any click arrives, because it is what fills learningGroup
 * and regionGroup.
 */
package game.screens;

import game.GameVisual;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import visual.statik.sampled.ImageFactory;

/**
 * Registered only on the Back and Begin labels, so every event reaching mouseClicked comes from
 * one of those two JLabels.
 */
public class StartScreen implements MouseListener {
    
    /**
     * BACK and BEGIN are compared with label names in mouseClicked, and the rest are radio-button
     * action commands. The region strings are passed to the app unchanged, so changing a value
     * here changes what the app receives.
     */
    private static final String AFRICA = "Africa";
    private static final String AMERICAS = "Americas";
    private static final String ASIA = "Asia";
    private static final String AUSTRALIA = "Australia";
    private static final String BACK = "Back";
    private static final String BEGIN = "Begin";
    private static final String EUROPE = "Europe";
    private static final String LABELING = "Labeling";
    private static final String OCEANS = "Oceans";
    private static final String TRIVIA = "Trivia";
    /**
     * Stays null until create() runs. getSelection() returns null while no button in the group is
     * chosen, and mouseClicked depends on that.
     */
    private ButtonGroup learningGroup;
    private ButtonGroup regionGroup;
    private ResourceFinder jarFinder;
    private GeoLearnApplication app;
    
    /**
     * Only stores its collaborators; nothing is built or shown until create() is called.
     */
    public StartScreen(GeoLearnApplication app, ResourceFinder jarFinder) {
        this.app = app;
        this.jarFinder = jarFinder;
    }

    /**
     * Each call creates and adds a fresh set of components, so calling it twice on the same GUI
     * component would stack a second copy. All positions are fixed pixel bounds given through
     * setBounds.
     */
    public void create() {
	
	// Create the buffered images
	ImageFactory imageFactory = new ImageFactory(jarFinder);

	Image backImage = imageFactory.createBufferedImage("back.png", 4);
	Image beginImage = imageFactory.createBufferedImage("begin.png", 4);
	
	JLabel backLabel = new JLabel(new ImageIcon(backImage));
	JLabel beginLabel = new JLabel(new ImageIcon(beginImage));
	// The names let the single shared listener tell the two labels apart.
	backLabel.setName(BACK);
	beginLabel.setName(BEGIN);
	backLabel.setBounds(50, 550, 150, 100);
	app.getGUIComponent().add(backLabel);
	beginLabel.setBounds(500, 550, 150, 100);
	app.getGUIComponent().add(beginLabel);
	// These are the only components that get this listener; the radio buttons change selection on
	// their own through Swing.
	backLabel.addMouseListener(this);
	beginLabel.addMouseListener(this);
	
	//create labels for the instructions as well as the different 
        // stuff you can select
	JLabel learningSel = new JLabel("Learning Selection:");
	JLabel regionSel = new JLabel("Region Selection:");
	JLabel trivia = new JLabel("Trivia");
	JLabel labeling = new JLabel("Labeling");
	JLabel americas = new JLabel("Americas");
	JLabel europe = new JLabel("Europe");
	JLabel asia = new JLabel("Asia");
	JLabel africa = new JLabel("Africa");
	JLabel australia = new JLabel("Australia");
	JLabel oceans = new JLabel("Oceans");
	
	Font titleFont = new Font("TimesRoman", Font.BOLD, 50);
	
	// set up information for headers
	learningSel.setBounds(100, 25, 500, 100);
	learningSel.setFont(titleFont);
	app.getGUIComponent().add(learningSel);
	
	regionSel.setBounds(120, 225, 500, 100);
	regionSel.setFont(titleFont);
	app.getGUIComponent().add(regionSel);
	
	Font selFont = new Font("Monospaced", Font.BOLD, 35);
	
	// set up information for selections
	trivia.setBounds(200, 125, 500, 100);
	trivia.setFont(selFont);
	app.getGUIComponent().add(trivia);
	labeling.setBounds(480, 125, 500, 100);
	labeling.setFont(selFont);
	app.getGUIComponent().add(labeling);
	
	americas.setBounds(200, 300, 500, 100);
	americas.setFont(selFont);
	app.getGUIComponent().add(americas);
	europe.setBounds(480, 300, 500, 100);
	europe.setFont(selFont);
	app.getGUIComponent().add(europe);
	asia.setBounds(200, 375, 500, 100);
	asia.setFont(selFont);
	app.getGUIComponent().add(asia);
	africa.setBounds(480, 375, 500, 100);
	africa.setFont(selFont);
	app.getGUIComponent().add(africa);
	australia.setBounds(200, 450, 500, 100);
	australia.setFont(selFont);
	app.getGUIComponent().add(australia);
	oceans.setBounds(480, 450, 500, 100);
	oceans.setFont(selFont);
	app.getGUIComponent().add(oceans);
	
	//creates the buffered images for selection
	Image unchecked = imageFactory.createBufferedImage("unchecked.png", 4);
	Image checked = imageFactory.createBufferedImage("checked.png", 4);
	
	//create the JRadioButtons
	JRadioButton triviaButton = new JRadioButton();
	JRadioButton labelingButton = new JRadioButton();
	JRadioButton americasButton = new JRadioButton();
	JRadioButton europeButton = new JRadioButton();
	JRadioButton asiaButton = new JRadioButton();
	JRadioButton africaButton = new JRadioButton();
	JRadioButton australiaButton = new JRadioButton();
	JRadioButton oceansButton = new JRadioButton();
	
	//set the action commands for different destinations
	triviaButton.setActionCommand(TRIVIA);
	labelingButton.setActionCommand(LABELING);
	americasButton.setActionCommand(AMERICAS);
	europeButton.setActionCommand(EUROPE);
	asiaButton.setActionCommand(ASIA);
	africaButton.setActionCommand(AFRICA);
	australiaButton.setActionCommand(AUSTRALIA);
	oceansButton.setActionCommand(OCEANS);
	
	// set images used by the buttons when the are selected/unselected
	triviaButton.setSelectedIcon(new ImageIcon(checked));
	labelingButton.setSelectedIcon(new ImageIcon(checked));
	americasButton.setSelectedIcon(new ImageIcon(checked));
	europeButton.setSelectedIcon(new ImageIcon(checked));
	asiaButton.setSelectedIcon(new ImageIcon(checked));
	africaButton.setSelectedIcon(new ImageIcon(checked));
	australiaButton.setSelectedIcon(new ImageIcon(checked));
	oceansButton.setSelectedIcon(new ImageIcon(checked));
	triviaButton.setIcon(new ImageIcon(unchecked));
	labelingButton.setIcon(new ImageIcon(unchecked));
	americasButton.setIcon(new ImageIcon(unchecked));
	europeButton.setIcon(new ImageIcon(unchecked));
	asiaButton.setIcon(new ImageIcon(unchecked));
	africaButton.setIcon(new ImageIcon(unchecked));
	australiaButton.setIcon(new ImageIcon(unchecked));
	oceansButton.setIcon(new ImageIcon(unchecked));
	
	//center the buttons
	triviaButton.setHorizontalAlignment(JRadioButton.CENTER);
	labelingButton.setHorizontalAlignment(JRadioButton.CENTER);
	americasButton.setHorizontalAlignment(JRadioButton.CENTER);
	europeButton.setHorizontalAlignment(JRadioButton.CENTER);
	asiaButton.setHorizontalAlignment(JRadioButton.CENTER);
	africaButton.setHorizontalAlignment(JRadioButton.CENTER);
	australiaButton.setHorizontalAlignment(JRadioButton.CENTER);
	oceansButton.setHorizontalAlignment(JRadioButton.CENTER);
	
	//set the positions of the buttons
	triviaButton.setBounds(125, 150, 45, 50);
	labelingButton.setBounds(405, 150, 45, 50);
	americasButton.setBounds(125, 325, 45, 50);
	europeButton.setBounds(405, 325, 45, 50);
	asiaButton.setBounds(125, 400, 45, 50);
	africaButton.setBounds(405, 400, 45, 50);
	australiaButton.setBounds(125, 475, 45, 50);
	oceansButton.setBounds(405, 475, 45, 50);
		
	//set the button colors
	triviaButton.setBackground(GameVisual.BACKGROUND_COLOR);
	labelingButton.setBackground(GameVisual.BACKGROUND_COLOR);
	americasButton.setBackground(GameVisual.BACKGROUND_COLOR);
	europeButton.setBackground(GameVisual.BACKGROUND_COLOR);
	asiaButton.setBackground(GameVisual.BACKGROUND_COLOR);
	africaButton.setBackground(GameVisual.BACKGROUND_COLOR);
	australiaButton.setBackground(GameVisual.BACKGROUND_COLOR);
	oceansButton.setBackground(GameVisual.BACKGROUND_COLOR);
		
	//create groups for the buttons so only one can be selected at a time
	learningGroup = new ButtonGroup();
	learningGroup.add(triviaButton);
	learningGroup.add(labelingButton);
	
	regionGroup = new ButtonGroup();
	regionGroup.add(americasButton);
	regionGroup.add(europeButton);
	regionGroup.add(asiaButton);
	regionGroup.add(africaButton);
	regionGroup.add(australiaButton);
	regionGroup.add(oceansButton);

	app.getGUIComponent().add(triviaButton);
	app.getGUIComponent().add(labelingButton);
	app.getGUIComponent().add(americasButton);
	app.getGUIComponent().add(europeButton);
	app.getGUIComponent().add(asiaButton);
	app.getGUIComponent().add(africaButton);
	app.getGUIComponent().add(australiaButton);
	app.getGUIComponent().add(oceansButton);

	// Play the sound
        try { 
            // Any audio failure listed in the catch is only printed, and the screen stays usable
            // without sound.
            InputStream is = jarFinder.findInputStream("start_sound.wav");
            BufferedInputStream bis = new BufferedInputStream(is);
            AudioInputStream stream = AudioSystem.getAudioInputStream(bis);
            Clip clip = AudioSystem.getClip();
            clip.open(stream);
            // The clip has already loaded the audio data in open(), so the source stream can be
            // closed here.
            stream.close();
            // The clip closes once it has played, so that its line is free for the next one.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP)
                    clip.close();
            });
            FloatControl gainControl = 
                (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
            // MASTER_GAIN is measured in decibels, so -20 dB lowers the amplitude to one tenth of
            // its normal level.
            gainControl.setValue(-20.0f);
            clip.start();
        } catch (UnsupportedAudioFileException | IOException 
                | LineUnavailableException e) {
            e.printStackTrace();
        }

    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
	// The two name checks are separate ifs, but the names differ, so at most one branch runs per
	// click.
	JLabel label = (JLabel)e.getSource();
	if (label.getName().equals(BACK))
	    app.showTitleScreen();
	if (label.getName().equals(BEGIN)) {
            try {
                // With no selection, getSelection() returns null and getActionCommand throws
                // NullPointerException, which the catch turns into an error dialog. For example,
                // if Trivia is chosen and no region is, the next line throws and nothing is
                // started.
                String learn = learningGroup.getSelection().getActionCommand();
                String region = regionGroup.getSelection().getActionCommand();
                // Any method other than LABELING, which here can only be TRIVIA, goes to
                // showTrivia.
                if (learn.equals(LABELING))
                    app.startLabeling(region);
                else
                    app.showTrivia(region);
            } catch (NullPointerException npe) {
                String msg = "A learning method and region must be selected!";
                JOptionPane.showMessageDialog(app.getGUIComponent(), msg, "Error", 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    @Override
    public void mousePressed(MouseEvent e) {}
        
    @Override 
    public void mouseReleased(MouseEvent e) { }

    @Override 
    public void mouseEntered(MouseEvent e) { }
    
    @Override 
    public void mouseExited(MouseEvent e) {}
    
}
