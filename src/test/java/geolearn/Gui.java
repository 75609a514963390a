/*
 * Test helpers that drive the program as a player would. They run actions on the Swing event
 * thread through invokeAndWait and start the app on its title screen without a frame. They find
 * the panel's direct children by name, by action command or by label text. Clicks are synthetic
 * MOUSE_CLICKED events sent through dispatchEvent. clickForDialog covers clicks that open a modal
 * message dialog: it posts the click and polls for the dialog, then disposes it and returns its
 * message.
 */
package geolearn;

import io.ResourceFinder;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: finds the components of the screen shown and clicks them as a player would. */
final class Gui {

    private Gui() {}

    static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static GeoLearnApplication start() throws Exception {
        // A one-element array lets the lambda hand back the app it builds on the event thread,
        // because a lambda can only capture effectively final locals.
        GeoLearnApplication[] app = new GeoLearnApplication[1];
        onEdt(() -> {
            app[0] = new GeoLearnApplication(new ResourceFinder());
            // The panel is never put in a frame, but its components still exist and take
            // dispatched events.
            app[0].showTitleScreen();
        });
        return app[0];
    }

    static Component named(GeoLearnApplication app, String name) {
        // orElseThrow raises NoSuchElementException when no child has the name. Tests use this as
        // a check that a given screen is shown.
        return Arrays.stream(app.getGUIComponent().getComponents())
                .filter(c -> name.equals(c.getName())).findFirst().orElseThrow();
    }

    static AbstractButton button(GeoLearnApplication app, String command) {
        // Only direct children of the panel are searched. A button is matched by its action
        // command, not by its text.
        return Arrays.stream(app.getGUIComponent().getComponents())
                .filter(c -> c instanceof AbstractButton).map(c -> (AbstractButton) c)
                .filter(b -> command.equals(b.getActionCommand())).findFirst().orElseThrow();
    }

    static List<String> texts(GeoLearnApplication app) {
        // Image-only labels have null text and are left out. The order of the result follows the
        // panel's child order.
        return Arrays.stream(app.getGUIComponent().getComponents())
                .filter(c -> c instanceof JLabel && ((JLabel) c).getText() != null)
                .map(c -> ((JLabel) c).getText()).collect(Collectors.toList());
    }

    static void click(Component c, int x, int y) {
        // The arguments are: time 0, no modifiers, the given x and y relative to the component,
        // click count 1 and no popup trigger. Labeling measures its distance from this point.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
    }

    /** Clicks, waits for the dialog that the click opens, closes it and returns its message. */
    static String clickForDialog(Component c, int x, int y) throws Exception {
        // The click is posted with invokeLater rather than invokeAndWait. The dialog blocks its
        // caller until it is closed, and only this test thread closes it.
        SwingUtilities.invokeLater(() -> click(c, x, y));
        // Polls up to 100 times at 50 ms, about five seconds, before failing.
        for (int tries = 0; tries < 100; tries++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Takes the option pane that the message dialog holds as the first component
                    // of its content pane.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    onEdt(w::dispose);
                    // Waiting for an empty task to run gives the click's handler time to continue
                    // after the dialog closes, before the test reads the screen.
                    onEdt(() -> {});
                    // getMessage returns an Object, so it is turned into text here.
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /** The lines of a file of the program's resources. */
    static List<String> lines(String name) {
        // Reads the resource through the same ResourceFinder the program uses, so the tests
        // compare against the same data.
        return new BufferedReader(new InputStreamReader(new ResourceFinder().findInputStream(name)))
                .lines().collect(Collectors.toList());
    }
}
