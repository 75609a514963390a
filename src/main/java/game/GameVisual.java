package game;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The background that lies under every screen, painted in BACKGROUND_COLOR.
 */
public class GameVisual extends JPanel {

    public static final Color BACKGROUND_COLOR = new Color(173, 216, 230);

    public GameVisual(int width, int height) {
        setBackground(BACKGROUND_COLOR);
        setBounds(0, 0, width, height);
    }
}
