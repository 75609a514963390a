package game;

/**
 * Counts the correct and incorrect answers of one round.
 */
public class Score {

    private int correct;
    private int incorrect;

    public void incrementCorrect() {
        ++correct;
    }

    public void incrementIncorrect() {
        ++incorrect;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }
}
