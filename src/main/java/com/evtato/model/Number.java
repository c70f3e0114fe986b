/*
 * Holds an int value and a type, with accessors for both; rand is public and has no accessor.
 */
package com.evtato.model;

public class Number {

	public int n, type, rand;

	public Number(int n, int type) {
		this.n = n;
		this.type = type;
	}

	public Number() {
	}

	public void setN(int n) {
		this.n = n;
	}

	public int getN() {
		return this.n;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
