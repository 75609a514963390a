/*
 * Owns the 700 by 700 window and switches screens by clearing one layout-less panel, letting a
 * screen object add its components, then re-adding the GameVisual last. Labeling and ScoreScreen
 * call back into it from their mouse listeners to move to the next screen, so screen changes
 * happen on the Swing event thread. A round is started through showLearningSelection, which builds
 * the fixed parts before the first question. handleQuit ends the JVM with status 0.
 */
package geolearn;

import game.GameVisual;
import game.Score;
import game.screens.Labeling;
import game.screens.LearningSelection;
import game.screens.ScoreScreen;
import game.screens.StartScreen;
import game.screens.TitleScreen;
import game.screens.Trivia;

import io.ResourceFinder;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program's start: a window titled GeoLearn that shows one screen at a time. Every screen
 * puts its components at fixed bounds on the GUI component, over the GameVisual.
 */
public class GeoLearnApplication {

    private static final int WIDTH = 700;
    private static final int HEIGHT = 700;
    private JPanel gui;
    private GameVisual visual;
    private ResourceFinder jarFinder;

    public GeoLearnApplication(ResourceFinder jarFinder) {
        this.jarFinder = jarFinder;
        // With a null layout, every component keeps the bounds its screen gives it. The preferred
        // size lets frame.pack make the content area exactly 700 by 700.
        gui = new JPanel(null);
        gui.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        // The visual covers the whole panel, from 0,0 to 700,700.
        visual = new GameVisual(WIDTH, HEIGHT);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            GeoLearnApplication app = new GeoLearnApplication(new ResourceFinder());
            JFrame frame = new JFrame("GeoLearn");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(app.getGUIComponent());
            frame.setResizable(false);
            frame.pack();
            frame.setVisible(true);
            app.showTitleScreen();
        });
    }

    public JPanel getGUIComponent() {
        return gui;
    }

    /**
     * (Re-)adds the visual last, so that it lies under every other component.
     */
    public void addVisual() {
        // Swing paints a container's children from the highest index down, so the child added last
        // is painted first and lies under the rest. Removing and re-adding moves the visual to the
        // highest index. Labeling calls this after adding each new question label, so that the
        // label is not hidden.
        gui.remove(visual);
        gui.add(visual);
        gui.revalidate();
        gui.repaint();
    }

    public void showTitleScreen() {
        // Dropping every child also drops the old screen's listeners from the panel, so stale
        // labels no longer receive clicks.
        gui.removeAll();
        new TitleScreen(this, jarFinder).create();
        addVisual();
    }

    public void showStartScreen() {
        gui.removeAll();
        new StartScreen(this, jarFinder).create();
        addVisual();
    }

    public void showTrivia(String region) {
        showLearningSelection(new Trivia(region, this, jarFinder));
    }

    public void startLabeling(String region) {
        showLearningSelection(new Labeling(region, this, jarFinder));
    }

    private void showLearningSelection(LearningSelection selection) {
        gui.removeAll();
        selection.create();
        // create runs first, so the fixed parts exist before the first question's parts are added.
        selection.askQuestion();
        addVisual();
    }

    public void showScoreScreen(Score score) {
        gui.removeAll();
        new ScoreScreen(this, jarFinder, score).create();
        addVisual();
    }

    public void handleQuit() {
        // The exit status 0 is what ScreensTest.quitEndsTheProgram expects.
        System.exit(0);
    }
}
