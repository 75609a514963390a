/*
 * Runs a five-question trivia round for one region and keeps a tally in a Score. create() places a
 * Submit label and four grouped radio buttons, and askQuestion() adds a bordered question label
 * and four answer labels filled from the shuffled options. On Submit, mouseClicked maps the chosen
 * button to the answer label on the same row and compares its text with the correct answer. It
 * then updates the score and shows a result message, and either swaps in the next question or
 * passes the score to the app's score screen. mouseClicked reads fields set by both create() and
 * askQuestion(), so both must have run before Submit is clicked.
 */
package game.screens;

import game.GameVisual;
import game.Score;
import game.TriviaQuestions;

import geolearn.GeoLearnApplication;

import io.ResourceFinder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import visual.statik.sampled.ImageFactory;

/**
 * app, jarFinder and msg are inherited fields, and correctMessage and incorrectMessage are
 * inherited methods.
 */
public class Trivia extends LearningSelection implements MouseListener {

    private static final String SUBMIT = "Submit";
    private static final String OPTION1 = "option1";
    private static final String OPTION2 = "option2";
    private static final String OPTION3 = "option3";
    private static final String OPTION4 = "option4";
    private static final String FONT_NAME = "Monospaced";
    /**
     * Length of one round. mouseClicked compares currentQuestion against this value after each
     * scored answer.
     */
    private static final int NUM_QUESTIONS = 5;
    private int currentQuestion;
    private ButtonGroup buttonGroup;
    /**
     * Replaced with new labels on every question. They are kept as fields so mouseClicked can read
     * their text and remove them before the next question.
     */
    private JLabel question;
    private JLabel answer1;
    private JLabel answer2;
    private JLabel answer3;
    private JLabel answer4;
    private TriviaQuestions questions;
    /**
     * Counts right and wrong answers across the round and is handed to the score screen at the
     * end.
     */
    private Score score;
    
    public Trivia(String region, GeoLearnApplication app, 
            ResourceFinder jarFinder) {
        super(app, jarFinder);
        questions = new TriviaQuestions(region);
        // Counting starts at 1, and the check currentQuestion < NUM_QUESTIONS lets questions 1 to 4
        // advance. The fifth answer ends the round.
        currentQuestion = 1;
        score = new Score();
    }
    
    /**
     * Builds only the parts that stay fixed for the whole round; the question and answer labels
     * come from askQuestion().
     */
    @Override
    public void create() {
	
	// Create the buffered images
	ImageFactory imageFactory = new ImageFactory(jarFinder);

	Image submitImage = imageFactory.createBufferedImage("submit.png", 4);
	
	JLabel submit = new JLabel(new ImageIcon(submitImage));
	
	submit.setName(SUBMIT);
	submit.setBounds(250, 575, 150, 90);
	app.getGUIComponent().add(submit);
	submit.addMouseListener(this);
	
	//creates the buffered images for selection
	Image unchecked = imageFactory.createBufferedImage("unchecked.png", 4);
	Image checked = imageFactory.createBufferedImage("checked.png", 4);
	
	//create the JRadioButtons
	JRadioButton option1 = new JRadioButton();
	JRadioButton option2 = new JRadioButton();
	JRadioButton option3 = new JRadioButton();
	JRadioButton option4 = new JRadioButton();
		
	// set images used by the buttons when the are selected/unselected
	option1.setSelectedIcon(new ImageIcon(checked));
	option2.setSelectedIcon(new ImageIcon(checked));
	option3.setSelectedIcon(new ImageIcon(checked));
	option4.setSelectedIcon(new ImageIcon(checked));
	option1.setIcon(new ImageIcon(unchecked));
	option2.setIcon(new ImageIcon(unchecked));
	option3.setIcon(new ImageIcon(unchecked));
	option4.setIcon(new ImageIcon(unchecked));
	
	//center the buttons
	option1.setHorizontalAlignment(JRadioButton.CENTER);
	option2.setHorizontalAlignment(JRadioButton.CENTER);
	option3.setHorizontalAlignment(JRadioButton.CENTER);
	option4.setHorizontalAlignment(JRadioButton.CENTER);
	
	// set positions
	option1.setBounds(125, 190, 45, 50);
	option2.setBounds(125, 278, 45, 50);
	option3.setBounds(125, 366, 45, 50);
	option4.setBounds(125, 454, 45, 50);
	
	//set the button colors
	option1.setBackground(GameVisual.BACKGROUND_COLOR);
	option2.setBackground(GameVisual.BACKGROUND_COLOR);
	option3.setBackground(GameVisual.BACKGROUND_COLOR);
	option4.setBackground(GameVisual.BACKGROUND_COLOR);
	
	//set the action commands for the options
	option1.setActionCommand(OPTION1);
	option2.setActionCommand(OPTION2);
	option3.setActionCommand(OPTION3);
	option4.setActionCommand(OPTION4);

	//group the buttons so only one can be selected at a time
	buttonGroup = new ButtonGroup();
	buttonGroup.add(option1);
	buttonGroup.add(option2);
	buttonGroup.add(option3);
	buttonGroup.add(option4);
	

	app.getGUIComponent().add(option1);
	app.getGUIComponent().add(option2);
	app.getGUIComponent().add(option3);
	app.getGUIComponent().add(option4);
    }
    
    @Override
    public void askQuestion() {
        // write the question and options 
        String questionStr = questions.getQuestion();
        // The HTML wrapper makes the JLabel wrap long question text inside the 450 px box and
        // centre each line.
        question = new JLabel("<html><div style='text-align: center;'>" 
                + questionStr + "</div></html>", JLabel.CENTER);
	Font questionFont = new Font(FONT_NAME, Font.BOLD, 20);
        Font choiceFont = new Font(FONT_NAME, Font.BOLD, 30);
        Border border = BorderFactory.createLineBorder(Color.BLACK, 4);
	question.setBounds(125, 25, 450, 150);
	question.setFont(questionFont);
        question.setBorder(border);
	app.getGUIComponent().add(question);
	
        List<String> choices = questions.getOptions();
        // Shuffles the list returned by getOptions in place, so the correct answer lands on a
        // random row. The next lines need at least four entries, and any beyond four are not
        // shown.
        Collections.shuffle(choices);

        answer1 = new JLabel(choices.get(0));
        answer2 = new JLabel(choices.get(1));
        answer3 = new JLabel(choices.get(2));
        answer4 = new JLabel(choices.get(3));

	// set the answers
	answer1.setBounds(200, 165, 500, 100);
	answer2.setBounds(200, 253, 500, 100);
	answer3.setBounds(200, 341, 500, 100);
	answer4.setBounds(200, 429, 500, 100);
	answer1.setFont(choiceFont);
	answer2.setFont(choiceFont);
	answer3.setFont(choiceFont);
	answer4.setFont(choiceFont);
	app.getGUIComponent().add(answer1);
	app.getGUIComponent().add(answer2);
	app.getGUIComponent().add(answer3);
	app.getGUIComponent().add(answer4);

    }

    @Override
    public void mouseClicked(MouseEvent e) {
	JLabel label = (JLabel)e.getSource();
        // Stays false unless the selected row's text matches the answer, so any unmatched choice
        // counts as incorrect.
        boolean correct = false;
	
	// check to see which option was selected
	if (label.getName().equals(SUBMIT)) {
            try {
                // If no option is selected, getSelection() returns null and this throws. The catch
                // shows a dialog, and the score and question number stay unchanged.
                String choice = buttonGroup.getSelection().getActionCommand();
                switch (choice) {
                    case (OPTION1):
                        // Correctness is exact string equality between the label's text and the
                        // answer, so both must be written identically.
                        if (answer1.getText().equals(questions.getAnswer()))
                            correct = true;
                        break;
                    case (OPTION2):
                        if (answer2.getText().equals(questions.getAnswer()))
                            correct = true;
                        break;
                    case (OPTION3):
                        if (answer3.getText().equals(questions.getAnswer()))
                            correct = true;
                        break;
                    case (OPTION4):
                        if (answer4.getText().equals(questions.getAnswer()))
                            correct = true;
                        break;
                }
                
                // display result of answer, update stats
                if (correct) {
                    score.incrementCorrect();
                    // msg is set before the inherited message method is called.
                    setMessage(true);
                    correctMessage();
                }
                else {
                    score.incrementIncorrect();
                    setMessage(false);
                    incorrectMessage();
                }
                
                
                //need to update questions and ensure the user isn't out of questions
                if (currentQuestion < NUM_QUESTIONS) {
                    
                    ++currentQuestion;
                    
                    // Remove the question and answers
                    app.getGUIComponent().remove(question);
                    app.getGUIComponent().remove(answer1);
                    app.getGUIComponent().remove(answer2);
                    app.getGUIComponent().remove(answer3);
                    app.getGUIComponent().remove(answer4);
                    // Revalidate and repaint are needed so the removed labels vanish from the
                    // display before the new ones are added.
                    app.getGUIComponent().revalidate();
                    app.getGUIComponent().repaint();

                    // Deselect answer
                    buttonGroup.clearSelection();
                    
                    // asks new question
                    askQuestion();
                    app.addVisual();
                }
                else {
                    // Reached when currentQuestion is already NUM_QUESTIONS. The round ends here
                    // without removing the last question's labels.
                    app.showScoreScreen(score);
                }
            } catch (NullPointerException npe) {
                String msg = "No Answer Selected!";
                JOptionPane.showMessageDialog(app.getGUIComponent(), msg, "Error", 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Fills the inherited msg. The incorrect text puts the correct answer on a second line through
     * "\n".
     */
    private void setMessage(boolean isCorrect) {
        if (isCorrect)
            msg = "Correct!";
        else
            msg = "Incorrect!\nCorrect response is: " + questions.getAnswer();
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
