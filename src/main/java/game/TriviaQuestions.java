package game;

import io.ResourceFinder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The trivia questions of one region, read from trivia.txt, where each line is
 * region|question|answer|wrong option|wrong option|wrong option. They are asked in random order,
 * and none twice in a round.
 */
public class TriviaQuestions {

    private List<String[]> remaining;
    private String[] current;

    public TriviaQuestions(String region) {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                new ResourceFinder().findInputStream("trivia.txt")));
        remaining = in.lines().map(line -> line.split("\\|"))
                .filter(fields -> fields[0].equals(region)).collect(Collectors.toList());
        Collections.shuffle(remaining);
    }

    /**
     * Moves on to the next question not yet asked and returns its text.
     */
    public String getQuestion() {
        current = remaining.remove(0);
        return current[1];
    }

    /**
     * Returns a new list of the current question's four options, the answer first.
     */
    public List<String> getOptions() {
        return new ArrayList<>(Arrays.asList(current).subList(2, 6));
    }

    public String getAnswer() {
        return current[2];
    }
}
