package game.screens;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import javax.swing.JOptionPane;

/**
 * A round of questions for one learning method. create builds the fixed parts, askQuestion the
 * parts of one question, and msg holds what the player is told of the last answer.
 */
public abstract class LearningSelection {

    protected GeoLearnApplication app;
    protected ResourceFinder jarFinder;
    protected String msg;

    public LearningSelection(GeoLearnApplication app, ResourceFinder jarFinder) {
        this.app = app;
        this.jarFinder = jarFinder;
    }

    public abstract void create();

    public abstract void askQuestion();

    protected void correctMessage() {
        JOptionPane.showMessageDialog(app.getGUIComponent(), msg, "Correct",
                JOptionPane.INFORMATION_MESSAGE);
    }

    protected void incorrectMessage() {
        JOptionPane.showMessageDialog(app.getGUIComponent(), msg, "Incorrect",
                JOptionPane.ERROR_MESSAGE);
    }
}
