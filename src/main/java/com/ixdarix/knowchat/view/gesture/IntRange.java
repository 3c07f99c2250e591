/*
 * Inclusive integer range set by start and length. getEnd is start + length - 1, so start 3 with
 * length 4 covers 3 to 6; length 0 puts the end below the start, and contains then matches
 * nothing.
 */
package com.ixdarix.knowchat.view.gesture;

public class IntRange {
    private int start;
    private int length;

    public IntRange() {
        this(0, 0);
    }

    public IntRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.getStart() + this.getLength() - 1;
    }

    public int getLength() {
        return this.length;
    }

    public boolean contains(int value) {
        return value >= this.getStart() && value <= this.getEnd();
    }
}
