/*
 * Plays whole rounds through the GUI and checks them against the resource files. The trivia and
 * labeling rounds each have five questions, answered right on even turns and wrong on odd ones, so
 * both must end on a score screen showing 3 correct and 2 incorrect. Another test opens the score
 * screen directly and follows its Back label. The last test checks that each region has five
 * distinct trivia questions with four distinct options and at least five places. begin goes from
 * the title screen to a round by clicking Start, then the method and region buttons, then Begin.
 */
package geolearn;

import static geolearn.Gui.button;
import static geolearn.Gui.click;
import static geolearn.Gui.clickForDialog;
import static geolearn.Gui.lines;
import static geolearn.Gui.named;
import static geolearn.Gui.onEdt;
import static geolearn.Gui.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.GameVisual;
import game.Score;
import game.TriviaQuestions;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RoundsTest {

    private static final List<String> REGIONS =
            List.of("Americas", "Europe", "Asia", "Africa", "Australia", "Oceans");

    /**
     * Keys each row by field 1, the question text or place name. toMap throws
     * IllegalStateException when a key repeats within a region, so duplicate rows fail the test.
     */
    private static Map<String, String[]> data(String file, String region) {
        return lines(file).stream().map(line -> line.split("\\|"))
                .filter(fields -> fields[0].equals(region))
                .collect(Collectors.toMap(fields -> fields[1], fields -> fields));
    }

    /**
     * The method and region buttons are found by their action commands, such as "Trivia" or
     * "Europe".
     */
    private static GeoLearnApplication begin(String method, String region) throws Exception {
        GeoLearnApplication app = Gui.start();
        // Once this call returns, the start screen's buttons exist and can be looked up.
        onEdt(() -> click(named(app, "Start"), 5, 5));
        onEdt(() -> {
            button(app, method).doClick();
            button(app, region).doClick();
            click(named(app, "Begin"), 5, 5);
        });
        return app;
    }

    @Test
    void triviaRoundAsksFiveQuestionsOfTheRegionAndScoresThem() throws Exception {
        Map<String, String[]> questions = data("trivia.txt", "Europe");
        GeoLearnApplication app = begin("Trivia", "Europe");
        Component submit = named(app, "Submit");
        // With no option chosen, Submit must give the warning. The loop after it still expects
        // five distinct questions.
        assertEquals("No Answer Selected!", clickForDialog(submit, 5, 5));
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            List<String> shown = texts(app);
            // Five labels are expected: the question and then the four options, read from index 1
            // to 4.
            assertEquals(5, shown.size());
            Component[] all = app.getGUIComponent().getComponents();
            // The visual must still be the last child after each new question.
            assertTrue(all[all.length - 1] instanceof GameVisual);
            // The question label contains the question text, possibly with more around it, so the
            // text is matched with contains.
            String question = questions.keySet().stream()
                    .filter(q -> shown.get(0).contains(q)).findFirst().orElseThrow();
            assertTrue(asked.add(question));
            String answer = questions.get(question)[2];
            // With the answer at index 2: on an even turn, chosen is 2 (option3, right); on an odd
            // turn, it is (2+1)%4 = 3 (option4, wrong). With the answer at index 3 on an odd turn,
            // it wraps to 0 (option1).
            int chosen = (shown.subList(1, 5).indexOf(answer) + i % 2) % 4;
            onEdt(() -> button(app, "option" + (chosen + 1)).doClick());
            assertEquals(i % 2 == 0 ? "Correct!" : "Incorrect!\nCorrect response is: " + answer,
                    clickForDialog(submit, 5, 5));
        }
        // Turns 0, 2 and 4 are right and turns 1 and 3 are wrong, which gives 3 and 2.
        assertTrue(texts(app).containsAll(List.of("Correct: 3", "Incorrect: 2")));
    }

    @Test
    void labelingRoundCountsClicksWithinThirtyPixelsOfThePlace() throws Exception {
        Map<String, String[]> places = data("places.txt", "Asia");
        GeoLearnApplication app = begin("Labeling", "Asia");
        Component map = named(app, "Map");
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            List<String> shown = texts(app);
            assertEquals(1, shown.size());
            String place = shown.get(0).substring("Click on: ".length());
            assertTrue(asked.add(place));
            int x = Integer.parseInt(places.get(place)[2]);
            int y = Integer.parseInt(places.get(place)[3]);
            // y+30 lies exactly MAX_DISTANCE from the place, and Labeling counts it as correct
            // because it compares with <=. y-31 lies 31 pixels away and must be counted as
            // incorrect.
            assertEquals(i % 2 == 0 ? "Correct!" : "Incorrect!\nThat is not " + place + ".",
                    clickForDialog(map, x, i % 2 == 0 ? y + 30 : y - 31));
        }
        assertTrue(texts(app).containsAll(List.of("Correct: 3", "Incorrect: 2")));
    }

    @Test
    void scoreScreenShowsTheCountsAndLeadsToAnotherRound() throws Exception {
        GeoLearnApplication app = Gui.start();
        Score score = new Score();
        score.incrementCorrect();
        score.incrementIncorrect();
        score.incrementIncorrect();
        // The score screen is shown straight from the title screen, with a Score built by hand as
        // 1 correct and 2 incorrect.
        onEdt(() -> app.showScoreScreen(score));
        assertTrue(texts(app).containsAll(List.of("Correct: 1", "Incorrect: 2")));
        onEdt(() -> click(named(app, "Back"), 5, 5));
        // named throws if Begin is absent, so this checks that Back led to the start screen.
        named(app, "Begin");
    }

    @Test
    void everyRegionHasARoundOfQuestionsAndPlaces() {
        for (String region : REGIONS) {
            TriviaQuestions questions = new TriviaQuestions(region);
            Set<String> asked = new HashSet<>();
            for (int i = 0; i < 5; i++) {
                assertTrue(asked.add(questions.getQuestion()), region);
                List<String> options = questions.getOptions();
                // A set of size 4 means the four options are all different.
                assertEquals(4, new HashSet<>(options).size(), region);
                assertTrue(options.contains(questions.getAnswer()), region);
            }
            // A labeling round removes one place per question, so each region needs at least five.
            assertTrue(data("places.txt", region).size() >= 5, region);
        }
    }
}
