package game.screens;

import game.Score;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import visual.statik.sampled.ImageFactory;

/**
 * A round of five places of one region, to be found on the region's map. A click within
 * MAX_DISTANCE pixels of the place's point is correct.
 */
public class Labeling extends LearningSelection implements MouseListener {

    private static final String MAP = "Map";
    private static final int NUM_QUESTIONS = 5;
    private static final int MAX_DISTANCE = 30;
    private int currentQuestion;
    private String region;
    private List<String[]> places;
    private String[] place;
    private JLabel placeLabel;
    private Score score;

    /**
     * Reads the region's places from places.txt, where each line is region|place|x|y, the point
     * in pixels of the region's map, and shuffles them so that none is asked twice in a round.
     */
    public Labeling(String region, GeoLearnApplication app, ResourceFinder jarFinder) {
        super(app, jarFinder);
        this.region = region;
        BufferedReader in = new BufferedReader(new InputStreamReader(
                jarFinder.findInputStream("places.txt")));
        places = in.lines().map(line -> line.split("\\|"))
                .filter(fields -> fields[0].equals(region)).collect(Collectors.toList());
        Collections.shuffle(places);
        currentQuestion = 1;
        score = new Score();
    }

    /**
     * Builds the fixed part: the region's map, 600 by 400, which takes the clicks.
     */
    @Override
    public void create() {
        ImageFactory imageFactory = new ImageFactory(jarFinder);
        Image mapImage = imageFactory.createBufferedImage(region.toLowerCase() + "_map.png", 4);

        JLabel map = new JLabel(new ImageIcon(mapImage));
        map.setName(MAP);
        map.setBounds(50, 150, 600, 400);
        app.getGUIComponent().add(map);
        map.addMouseListener(this);
    }

    /**
     * Names the next place. The old label must be removed first.
     */
    @Override
    public void askQuestion() {
        place = places.remove(0);
        placeLabel = new JLabel("Click on: " + place[1], JLabel.CENTER);
        placeLabel.setBounds(50, 25, 600, 100);
        placeLabel.setFont(new Font("TimesRoman", Font.BOLD, 40));
        app.getGUIComponent().add(placeLabel);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        JLabel label = (JLabel)e.getSource();
        if (label.getName().equals(MAP)) {
            Point point = new Point(Integer.parseInt(place[2]), Integer.parseInt(place[3]));
            if (point.distance(e.getPoint()) <= MAX_DISTANCE) {
                score.incrementCorrect();
                msg = "Correct!";
                correctMessage();
            }
            else {
                score.incrementIncorrect();
                msg = "Incorrect!\nThat is not " + place[1] + ".";
                incorrectMessage();
            }

            if (currentQuestion < NUM_QUESTIONS) {
                ++currentQuestion;
                app.getGUIComponent().remove(placeLabel);
                askQuestion();
                app.addVisual();
            }
            else {
                app.showScoreScreen(score);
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
