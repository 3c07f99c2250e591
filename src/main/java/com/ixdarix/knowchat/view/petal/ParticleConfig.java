/*
 * Holds the settings for PetalDrawable and the Random that every draw uses. Setters return this
 * for chaining. The next* and randomColor methods sample from the set ranges and lists, falling
 * back to red and to a rectangle when no colors or shapes are set. Arrays are stored and returned
 * as given.
 */
package com.ixdarix.knowchat.view.petal;

import android.graphics.Color;

import java.util.Random;

/**
 * Particle configurations settings
 */
public class ParticleConfig {

    /**
     * Upper bound of shapes per batch; PetalDrawable draws 1 to emitCount, and a value below 1
     * makes Random.nextInt throw.
     */
    private int emitCount = 4;
    private int[] colors;
    private int[] shapes;

    /**
     * Milliseconds after PetalDrawable.start during which new batches spawn.
     */
    private int lifetime = 1000;

    private Random random = new Random();

    /**
     * Multiplier in PetalDrawable's per-frame fall step: gravity times age in ms squared, over
     * 1,000,000.
     */
    private int gravity = 10;

    /**
     * PetalDrawable uses these ranges as each particle's scaleX and scaleY, passed through
     * DisplayUtil.dipToPx.
     */
    private float minSpeedX = 0.6f;
    private float maxSpeedX = 0.8f;

    private float minSpeedY = 0.6f;
    private float maxSpeedY = 0.8f;

    public int randomColor() {
        if (colors != null && colors.length > 0) {
            return colors[random.nextInt(colors.length)];
        }
        return Color.RED;
    }

    public ShapeFactory.Shape nextShape() {
        return ShapeFactory.randomShape(random, shapes);
    }

    public float nextSpeedX() {
        // Uniform in [min, max): with the defaults 0.6 and 0.8, a nextFloat of 0.5 gives 0.7.
        return minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
    }

    public float nextSpeedY() {
        return minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
    }

    public ParticleConfig setEmitCount(int emitCount) {
        this.emitCount = emitCount;
        return this;
    }

    public ParticleConfig setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public ParticleConfig setShapes(int[] shapes) {
        this.shapes = shapes;
        return this;
    }

    public ParticleConfig setLifetime(int lifetime) {
        this.lifetime = lifetime;
        return this;
    }

    public ParticleConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Every random draw here and in PetalDrawable goes through this object, so a seeded Random
     * replays the same sequence of draws.
     */
    public ParticleConfig setRandom(Random random) {
        this.random = random;
        return this;
    }

    public ParticleConfig setMinSpeedX(float minSpeedX) {
        this.minSpeedX = minSpeedX;
        return this;
    }

    public ParticleConfig setMaxSpeedX(float maxSpeedX) {
        this.maxSpeedX = maxSpeedX;
        return this;
    }

    public ParticleConfig setMinSpeedY(float minSpeedY) {
        this.minSpeedY = minSpeedY;
        return this;
    }

    public ParticleConfig setMaxSpeedY(float maxSpeedY) {
        this.maxSpeedY = maxSpeedY;
        return this;
    }

    public int[] getColors() {
        return colors;
    }

    public int[] getShapes() {
        return shapes;
    }

    public int getLifetime() {
        return lifetime;
    }

    public Random getRandom() {
        return random;
    }

    public int getGravity() {
        return gravity;
    }

    public float getMinSpeedX() {
        return minSpeedX;
    }

    public float getMaxSpeedX() {
        return maxSpeedX;
    }

    public float getMinSpeedY() {
        return minSpeedY;
    }

    public float getMaxSpeedY() {
        return maxSpeedY;
    }

    public int getEmitCount() {
        return emitCount;
    }
}
