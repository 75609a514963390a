/*
 * Shows a finished round's Score as a title, two count labels and a Back image label, all at fixed
 * bounds. create must run on a panel that has just been cleared, as
 * GeoLearnApplication.showScoreScreen does before adding the visual behind it. The counts are read
 * once, when the labels are built, so later changes to the Score are not shown. Clicking Back
 * calls app.showStartScreen, which removes this screen's components.
 */
package game.screens;

import game.Score;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import visual.statik.sampled.ImageFactory;

/**
 * Score screen that shows the counts of a finished round. Its Back label starts another round.
 */
public class ScoreScreen implements MouseListener {

    /**
     * Name set on the back label so that mouseClicked can recognise it through getName.
     */
    private static final String BACK = "Back";
    private ResourceFinder jarFinder;
    private GeoLearnApplication app;
    private Score score;

    public ScoreScreen(GeoLearnApplication app, ResourceFinder jarFinder, Score score) {
        this.app = app;
        this.jarFinder = jarFinder;
        this.score = score;
    }

    public void create() {

        ImageFactory imageFactory = new ImageFactory(jarFinder);
        // Asking for 4 channels gets an ARGB image, so transparent pixels of the image stay
        // transparent over the background.
        Image backImage = imageFactory.createBufferedImage("back.png", 4);

        JLabel backLabel = new JLabel(new ImageIcon(backImage));
        backLabel.setName(BACK);
        // The panel has no layout manager, so these bounds are final: the label spans y 550 to 650
        // of the 700-pixel-high window.
        backLabel.setBounds(50, 550, 150, 100);
        app.getGUIComponent().add(backLabel);
        // The screen object is the listener, so the label keeps it reachable until the label is
        // removed.
        backLabel.addMouseListener(this);

        Font titleFont = new Font("TimesRoman", Font.BOLD, 50);
        Font countFont = new Font("Monospaced", Font.BOLD, 35);

        JLabel title = new JLabel("Score", JLabel.CENTER);
        title.setBounds(100, 50, 500, 100);
        title.setFont(titleFont);
        app.getGUIComponent().add(title);

        // Builds text such as "Correct: 3", which the tests match exactly.
        JLabel correct = new JLabel("Correct: " + score.getCorrect(), JLabel.CENTER);
        correct.setBounds(100, 200, 500, 100);
        correct.setFont(countFont);
        app.getGUIComponent().add(correct);

        JLabel incorrect = new JLabel("Incorrect: " + score.getIncorrect(), JLabel.CENTER);
        incorrect.setBounds(100, 300, 500, 100);
        incorrect.setFont(countFont);
        app.getGUIComponent().add(incorrect);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only the Back label registers this listener.
        JLabel label = (JLabel)e.getSource();
        if (label.getName().equals(BACK))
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
