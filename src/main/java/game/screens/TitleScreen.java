/*
 * Builds the opening screen on the app's shared GUI component and routes its three buttons. The
 * constructor reads about.txt once into aboutText. create() then places the title, a logo flanked
 * by two side images, and the About, Start and Quit image labels, and plays a title sound. Clicks
 * on those three labels come to mouseClicked, which shows aboutText in a dialog, moves to the
 * start screen, or asks the app to quit.
 */
package game.screens;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import visual.statik.sampled.ImageFactory;

public class TitleScreen implements MouseListener {

    /**
     * Names assigned to the clickable labels and matched in mouseClicked.
     */
    private static final String ABOUT = "About";
    private static final String QUIT = "Quit";
    private static final String START = "Start";
    /**
     * Filled once in the constructor and only read afterwards, by handleAbout.
     */
    private String aboutText;
    private ResourceFinder jarFinder;
    private GeoLearnApplication app;

    public TitleScreen(GeoLearnApplication app, ResourceFinder jarFinder) {
        this.app = app;
        this.jarFinder = jarFinder;
        // InputStreamReader without a charset decodes using the platform default.
        InputStream is = jarFinder.findInputStream("about.txt");
        String line;
        aboutText = "";
        // Try-with-resources closes the reader, and with it the underlying stream, even when a
        // read fails.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            // readLine drops line terminators, so "\n" is added back after each line. For example,
            // "A\r\nB" becomes "A\nB\n", which always ends in a newline.
            while ((line = in.readLine()) != null)
                aboutText += line + "\n";
        } catch (IOException ioe) {
            // Replaces whatever was read before the failure, so the dialog never shows a partial
            // file.
            aboutText = "GeoLearn";
        }
    }

    public void create() {

        // Create buffered images
        ImageFactory imageFactory = new ImageFactory(jarFinder);

        Image aboutImage = imageFactory.createBufferedImage("about.png", 4);
        Image quitImage = imageFactory.createBufferedImage("quit.png", 4);
        Image startImage = imageFactory.createBufferedImage("start.png", 4);
        Image title = imageFactory.createBufferedImage("title.png", 4);
        Image logo = imageFactory.createBufferedImage("logo.gif", 4);
        Image qLeft = imageFactory.createBufferedImage("qLeft.png", 4);
        Image qRight = imageFactory.createBufferedImage("qRight.png", 4);

        // Make JLabels
        JLabel aboutLabel = new JLabel(new ImageIcon(aboutImage));
        JLabel quitLabel = new JLabel(new ImageIcon(quitImage));
        JLabel startLabel = new JLabel(new ImageIcon(startImage));
        JLabel titleLabel = new JLabel(new ImageIcon(title));
        JLabel logoLabel = new JLabel(new ImageIcon(logo));
        JLabel qLeftLabel = new JLabel(new ImageIcon(qLeft));
        JLabel qRightLabel = new JLabel(new ImageIcon(qRight));

        // Add JLabels to component
        aboutLabel.setName(ABOUT);
        quitLabel.setName(QUIT);
        startLabel.setName(START);
        // The three buttons are 150 px wide at x 75, 275 and 475, which leaves 50 px gaps. About's
        // centre at 275 + 75 = 350 matches the title's centre, since the title spans 50 to 650.
        aboutLabel.setBounds(275, 550, 150, 100);
        app.getGUIComponent().add(aboutLabel);
        startLabel.setBounds(75, 550, 150, 100);
        app.getGUIComponent().add(startLabel);
        quitLabel.setBounds(475, 550, 150, 100);
        app.getGUIComponent().add(quitLabel);
        titleLabel.setBounds(50, 100, 600, 100);
        app.getGUIComponent().add(titleLabel);
        logoLabel.setBounds(200, 250, 300, 250);
        app.getGUIComponent().add(logoLabel);
        // The side images span 50 to 150 and 550 to 650, and the logo spans 200 to 500, leaving 50
        // px between each pair.
        qLeftLabel.setBounds(50, 250, 100, 250);
        app.getGUIComponent().add(qLeftLabel);
        qRightLabel.setBounds(550, 250, 100, 250);
        app.getGUIComponent().add(qRightLabel);

        // Add mouse listeners to JLabels
        aboutLabel.addMouseListener(this);
        quitLabel.addMouseListener(this);
        startLabel.addMouseListener(this);

        // Play sound
        try { 
            InputStream is = jarFinder.findInputStream("title_sound.wav");
            BufferedInputStream bis = new BufferedInputStream(is);
            AudioInputStream stream = AudioSystem.getAudioInputStream(bis);
            Clip clip = AudioSystem.getClip();
            clip.open(stream);
            stream.close();
            // The clip closes once it has played, so that its line is free for the next one.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP)
                    clip.close();
            });
            FloatControl gainControl = 
                (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
            // MASTER_GAIN is in decibels, so -20 dB plays the clip at one tenth of normal
            // amplitude.
            gainControl.setValue(-20.0f);
            clip.start();
        } catch (UnsupportedAudioFileException | IOException 
                | LineUnavailableException e) {
            e.printStackTrace();
        }
        
    }

    private void handleAbout() {
        JOptionPane.showMessageDialog(app.getGUIComponent(), aboutText, "About", 
                JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Only the three named labels carry this listener. Their names are distinct, so each click
     * triggers at most one action.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        JLabel label = (JLabel)e.getSource();
        if (label.getName().equals(ABOUT))
            handleAbout();
        if (label.getName().equals(QUIT))
            app.handleQuit();
        if (label.getName().equals(START))
            app.showStartScreen();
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
