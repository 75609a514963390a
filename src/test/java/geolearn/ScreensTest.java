/*
 * Checks the title and start screens through the GUI. The About dialog must show about.txt with a
 * newline after each line. Choosing Labeling must clear Trivia while the region choice stays. Back
 * must return to the title screen, and Begin without both a method and a region must warn and stay
 * put. Quit is tested in a child JVM that runs this class's main, since System.exit would
 * otherwise end the test runner.
 */
package geolearn;

import static geolearn.Gui.button;
import static geolearn.Gui.click;
import static geolearn.Gui.clickForDialog;
import static geolearn.Gui.named;
import static geolearn.Gui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class ScreensTest {

    /**
     * The exact warning text that Begin must show.
     */
    private static final String NOT_SELECTED = "A learning method and region must be selected!";

    @Test
    void aboutShowsTheLinesOfAboutTxt() throws Exception {
        GeoLearnApplication app = Gui.start();
        // A newline follows every line of the file, including the last.
        String about = Gui.lines("about.txt").stream().map(line -> line + "\n")
                .collect(Collectors.joining());
        assertEquals(about, clickForDialog(named(app, "About"), 5, 5));
    }

    @Test
    void startScreenKeepsOneChoicePerGroupAndBackReturnsToTitle() throws Exception {
        GeoLearnApplication app = Gui.start();
        onEdt(() -> click(named(app, "Start"), 5, 5));
        onEdt(() -> {
            button(app, "Trivia").doClick();
            button(app, "Labeling").doClick();
            button(app, "Asia").doClick();
        });
        // The method buttons exclude each other, while the region button keeps its own selection.
        assertFalse(button(app, "Trivia").isSelected());
        assertTrue(button(app, "Labeling").isSelected() && button(app, "Asia").isSelected());
        onEdt(() -> click(named(app, "Back"), 5, 5));
        // named throws unless Quit is present, which checks that the title screen is shown.
        named(app, "Quit");
    }

    @Test
    void beginNeedsAMethodAndARegion() throws Exception {
        GeoLearnApplication app = Gui.start();
        onEdt(() -> click(named(app, "Start"), 5, 5));
        Component begin = named(app, "Begin");
        assertEquals(NOT_SELECTED, clickForDialog(begin, 5, 5));
        onEdt(() -> button(app, "Europe").doClick());
        // A region alone is still not enough, and the start screen stays.
        assertEquals(NOT_SELECTED, clickForDialog(begin, 5, 5));
        named(app, "Begin");
    }

    @Test
    void quitEndsTheProgram() throws Exception {
        // Runs the same java binary with the test class path and ScreensTest as the main class.
        Process program = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), ScreensTest.class.getName())
                .inheritIO().start();
        // waitFor returns false if the child is still running after 30 seconds.
        assertTrue(program.waitFor(30, TimeUnit.SECONDS));
        // 0 comes from handleQuit. The fallback in main exits with 3.
        assertEquals(0, program.exitValue());
    }

    /** Starts the program as its main does and clicks Quit; exits 3 if it is still running. */
    public static void main(String[] args) throws Exception {
        GeoLearnApplication.main(args);
        // GeoLearnApplication.main builds the frame later, on the event thread, so this polls
        // until it is showing.
        while (Frame.getFrames().length == 0 || !Frame.getFrames()[0].isShowing())
            Thread.sleep(100);
        onEdt(() -> {
            Frame frame = Frame.getFrames()[0];
            // The content pane is the app's panel, so Quit is one of its direct children.
            for (Component c : ((JFrame) frame).getContentPane().getComponents())
                if ("Quit".equals(c.getName()))
                    click(c, 5, 5);
        });
        // If clicking Quit has not ended the program within ten seconds, it exits with 3 so that
        // the parent test fails.
        Thread.sleep(10000);
        System.exit(3);
    }
}
