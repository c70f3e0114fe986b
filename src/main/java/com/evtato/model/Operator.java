/*
 * Holds an operator type and computes the answer for two operands. setAnswer must run before
 * getAnswer, which otherwise returns 0.
 */
package com.evtato.model;

public class Operator {
	public static final int OPERATOR_TYPE_PLUS = 1;
	public static final int OPERATOR_TYPE_MINUS = 2;
	public static final int OPERATOR_TYPE_DIVIDE = 3;
	public static final int OPERATOR_TYPE_MULTIPLY = 4;
	
	public int type;
	public int answer;

	public Operator(int operator) {
		this.type = operator;
	}
	
	/**
	 * Divide uses integer division, so 7 and 2 give 3, and an n2 of 0 throws ArithmeticException;
	 * any type that is not plus, minus or divide multiplies.
	 */
	public void setAnswer(int n1, int n2) {
		if(type == OPERATOR_TYPE_PLUS)
			answer = n1 + n2;
		else if(type == OPERATOR_TYPE_MINUS)
			answer = n1 - n2;
		else if(type == OPERATOR_TYPE_DIVIDE)
			answer = n1 / n2;
		else
			answer = n1 * n2;
	}
	
	public int getAnswer () {
		return answer;
	}
}
