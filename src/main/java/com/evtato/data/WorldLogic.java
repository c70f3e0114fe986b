/*
 * Builds one arithmetic question for the game screen and keeps the state it needs. The constructor
 * creates the player, the level from the stored difficulty and the operator. It then calls
 * generateSoal, which picks two random counts and lays their candies out in two centered rows.
 * generateSoal then asks the Operator for the result, and setAnswer builds a shuffled set of
 * nAnswer choices with one correct entry. WorldRenderer reads the public number, candy and
 * operator fields each frame, while update only advances the gamer.
 */
package com.evtato.data;

import com.badlogic.gdx.math.Vector2;
import com.evtato.model.Answer;
import com.evtato.model.Candy;
import com.evtato.model.Gamer;
import com.evtato.model.Level;
import com.evtato.model.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WorldLogic {
	public final Random rand;
	public final Gamer gamer;
	public final Level level;
	public final com.evtato.model.Number numberUp;
	public final com.evtato.model.Number numberDown;
	public final List<Candy> candiesUp;
	public final List<Candy> candiesDown;
	public final List<Answer> answers;
	public final Operator operator;

	public final WorldListener listener;

	public int nUp;
	public int nDown;

	public int spaceCandy;
	public int nAnswer;
	public static final Vector2 gravity = new Vector2(0, -10);
	public boolean checkHighscore;

	public int state;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_GAME_OVER = 1;
	public static final float WORLD_WIDTH = 960;
	public static final float WORLD_HEIGHT = 720;

	public interface WorldListener {
		public void soundTap();
		public void soundSuccess();
		public void soundFailed();
	}

	public WorldLogic(WorldListener listener, int operator, int life, int score) {
		this.listener = listener;
		rand = new Random();
		gamer = new Gamer(life, score);
		// Reads the stored difficulty, so Settings.load must have run before any WorldLogic is
		// built.
		level = new Level(Settings.getDifficulty(), operator);
		numberUp = new com.evtato.model.Number();
		numberDown = new com.evtato.model.Number();
		candiesUp = new ArrayList<Candy>();
		candiesDown = new ArrayList<Candy>();
		answers = new ArrayList<Answer>();
		this.operator = new Operator(operator); 
		// spaceCandy and nAnswer must be set before generateSoal, which uses them for candy layout
		// and the number of choices.
		spaceCandy = 2;
		nAnswer = 5;
		state = WORLD_STATE_RUNNING;
		generateSoal();
	}

	private void generateSoal() {
		// The count is 1 to level.maxUp inclusive, the type is 1 or 2, and rand from 0 to 4
		// selects one of five candy images in WorldRenderer.
		numberUp.setN(rand.nextInt(level.maxUp)+1);
		numberUp.setType(rand.nextInt(2)+1);
		numberUp.rand = rand.nextInt(5);
		int position = getX(numberUp); 
		for (int i = 0; i < numberUp.getN(); i++) {
			Candy candy = new Candy(position, 550, 0, 0, numberUp.getType());
			candiesUp.add(candy);
			// Each candy starts where the previous one ended plus the gap, at y 550 for the top
			// row and y 300 for the bottom row.
			position += candy.bounds.width + spaceCandy;
		}

		numberDown.setN(rand.nextInt(level.maxUp)+1);
		// For division, numberDown is rerolled before its type and positions are set, so the
		// bottom row is built from the final count.
		if(operator.type == Operator.OPERATOR_TYPE_DIVIDE) {
			getDivide();
		}
		numberDown.setType(rand.nextInt(2)+1);
		numberDown.rand = rand.nextInt(5);
		position = getX(numberDown); 
		for (int i = 0; i < numberDown.getN(); i++) {
			Candy candy = new Candy(position, 300, 0, 0, numberDown.getType());
			candiesDown.add(candy);
			position += candy.bounds.width + spaceCandy;
		}

		operator.setAnswer(numberUp.getN(), numberDown.getN());
		setAnswer();
	}

	private void setAnswer() {
		ArrayList<Integer> listAnswer=new ArrayList<Integer>();
		int istart;
		int iend;
		if(operator.type == Operator.OPERATOR_TYPE_PLUS) {
			istart = 1;
			iend = operator.getAnswer() * 2;
		} else if(operator.type == Operator.OPERATOR_TYPE_MINUS) {
			istart = -Math.abs(operator.getAnswer()*2);
			iend = Math.abs(operator.getAnswer()*2);
		} else if(operator.type == Operator.OPERATOR_TYPE_DIVIDE) {
			istart = 1;
			iend = operator.getAnswer() * 2;
		} else {
			istart = 1;
			iend = operator.getAnswer() * 2;
		}
		int range = Math.abs(istart - iend);
		// Widens the range when it is too narrow to supply nAnswer - 1 wrong choices. For plus
		// with answer 2, the range is 1 to 4 with width 3, so iend becomes 6 and the candidates
		// are 1, 3, 4 and 5, exactly the four needed.
		if(range < nAnswer) {
			int iplus = nAnswer - range;
			iend = iend + iplus;
		}
		for (int i = istart; i < iend; i++) {
			if(i != operator.getAnswer()) {
				listAnswer.add(i);
			}
		}
		// The first shuffle makes the chosen wrong answers random; the second shuffle moves the
		// correct answer off the first slot.
		Collections.shuffle(listAnswer);
		answers.add(new Answer(operator.getAnswer(), true));
		for (int i = 0; i < nAnswer-1; i++) {
			Answer answer = new Answer(listAnswer.get(i), false);
			answers.add(answer);
		}
		Collections.shuffle(answers);
	}

	// Rerolls numberDown until it divides numberUp evenly
	private int getDivide() {
		// Each reroll can draw 1, which divides any count, so the recursion ends with probability
		// 1 but has no fixed depth.
		if(numberUp.getN() % numberDown.getN() != 0) {
			numberDown.setN(rand.nextInt(level.maxUp)+1);
			this.getDivide();
		}
		return 0;
	}

	private int getX(com.evtato.model.Number number) {
		int w = 0;
		if(number.getType() == Candy.CANDY1_TYPE) {
			w += Candy.CANDY1_WIDTH + spaceCandy;
		} else {
			w += Candy.CANDY2_WIDTH + spaceCandy;
		}
		w = w * number.getN();
		// The total row width is n times (width + gap), less the one trailing gap, and half of
		// what remains of 960 gives the left edge. With n = 3 and candy width W, the row is 3W + 4
		// wide and starts at (960 - 3W - 4) / 2.
		return (int)((WORLD_WIDTH - (w - spaceCandy)) / 2);
	}

	public void update(float deltaTime) {
		updateGamer(deltaTime);
	}

	private void updateGamer(float deltaTime) {
		gamer.update(deltaTime);

	}

}
