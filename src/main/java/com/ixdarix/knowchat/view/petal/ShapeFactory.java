/*
 * Builds the outlines that particles are drawn from: a 10 by 10 square or a 10-wide triangle, each
 * with its pivot at the middle of its bounds, picked at random from a list of type codes.
 */
package com.ixdarix.knowchat.view.petal;

import android.graphics.Path;

import java.util.Random;

/**
 * Build a Shape
 */
public class ShapeFactory {

    public static final int SHAPE_RECT = 0x0001;
    public static final int SHAPE_TRIANGLE = 0x0002;

    /**
     * Picks uniformly from types, so repeated codes weight the choice: {SHAPE_RECT, SHAPE_RECT,
     * SHAPE_TRIANGLE} yields a triangle one time in three. Null, empty or unknown codes fall back
     * to a rectangle.
     */
    public static Shape randomShape(Random random, int[] types){
        if(types == null || types.length <= 0) {
            return createRect();
        }
        int type = types[random.nextInt(types.length)];
        switch (type) {
            case SHAPE_RECT:
                return createRect();

            case SHAPE_TRIANGLE:
                return createTriangle();

            default:
                return createRect();
        }
    }

    public static Shape createTriangle() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(10, 0);
        // A height of 8.6 is close to 10 times sqrt(3)/2, which makes the triangle nearly
        // equilateral; the pivot (5, 4.3) is the middle of its bounding box.
        path.lineTo(5, 8.6f);

        Shape shape = new Shape();
        shape.path = path;
        shape.pivotX = 5;
        shape.pivotY = 4.3f;

        return shape;
    }

    public static Shape createRect() {
        Path path = new Path();
        path.addRect(0, 0, 10, 10, Path.Direction.CW);

        Shape shape = new Shape();
        shape.path = path;
        shape.pivotX = 5;
        shape.pivotY = 5;

        return shape;
    }

    /**
     * An outline plus the pivot about which Particle rotates and flip-scales it.
     */
    public static class Shape {
        public Path path;
        public float pivotX = 0;
        public float pivotY = 0;
    }
}
