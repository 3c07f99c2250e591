/*
 * Draws a timed burst of small colored shapes that fall across the canvas with drift, spin and a
 * flip effect. start records the time and triggers the first draw. Each draw spawns batches while
 * the lifetime lasts, moves and paints every particle, and calls invalidateSelf while any remain,
 * so the animation drives itself. Nothing is drawn until setConfig has been called.
 */
package com.ixdarix.knowchat.view.petal;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.ixdarix.knowchat.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Toss petals
 */
public class PetalDrawable extends Drawable {
    private List<Particle> particles = new ArrayList<>();
    private Context context;
    private Paint paint;
    private Path path;
    private Matrix matrix;
    private Camera camera;
    /**
     * True from start until the lifetime expires or the list empties; it gates timed spawning and
     * the single onStop.
     */
    private boolean running = false;
    private ParticleConfig config;
    private long startTime;
    private long lastSpawnTime;
    private Listener listener;

    public PetalDrawable(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        path = new Path();

        matrix = new Matrix();
        camera = new Camera();
    }

    public void setConfig(ParticleConfig config) {
        this.config = config;
    }

    private void spawnParticles(int parentWidth){

        //check lifetime
        if(SystemClock.elapsedRealtime() - startTime > config.getLifetime()) {
            // The running guard makes onStop fire once when spawning ends, although later calls
            // still reach this point and return.
            if(running) {
                running = false;
                if(listener != null) {
                    listener.onStop();
                }
            }
            return;
        }

        // Each batch holds 1 to emitCount shapes.
        int emitCount = config.getRandom().nextInt(config.getEmitCount()) + 1;

        for(int i = 0; i < emitCount; i++) {
            ShapeFactory.Shape shape = config.nextShape();
            if(shape == null) {
                continue;
            }
            Particle particle = new Particle();

            particle.path = shape.path;
            particle.pivotX = shape.pivotX;
            particle.pivotY = shape.pivotY;

            particle.scaleX = DisplayUtil.dipToPx(context, config.nextSpeedX());
            particle.scaleY = DisplayUtil.dipToPx(context, config.nextSpeedY());

            // Backdated by one second so that the first fall step is already non-zero: with
            // gravity 10 it is 10*1000*1000/1000000 = 10 before dipToPx.
            particle.startTime = SystemClock.elapsedRealtime() - 1000;
            particle.color = config.randomColor();
            // Random.nextInt needs a positive bound, so the canvas width must be at least 1.
            particle.x = config.getRandom().nextInt(parentWidth);

            // nextInt(3) gives 0, 1 or 2; mapping 2 to -1 and scaling by 1.5 yields a drift of 0,
            // 1.5 or -1.5 px per frame, each equally likely.
            particle.drift = config.getRandom().nextInt(3);
            if(particle.drift == 2) {
                particle.drift = -1;
            }
            particle.drift *= 1.5f;

            particle.rotation = config.getRandom().nextInt(360);

            // A draw of 0 or 1 is mapped to -1 or 1 and doubled, so the spin rate is plus or minus
            // 2.
            particle.angularSpeed = config.getRandom().nextInt(2);
            if(particle.angularSpeed == 0) {
                particle.angularSpeed = -1;
            }
            particle.angularSpeed *= 2;

            particle.flipSpeed = config.getRandom().nextFloat() * 0.01f + 0.01f;
            particle.flipProgress = config.getRandom().nextFloat();

            particles.add(particle);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (config == null) {
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        long duration = currentTime - lastSpawnTime;

        // Catch-up spawning: each full 50 ms since the last spawn adds a batch, up to 10; for
        // example, a 180 ms gap spawns 3 batches.
        if (running && duration > 50) {
            int spawnCount = (int) (duration / 50);
            //at most 10 spawns per frame
            for (int i = 0; i < spawnCount && i < 10; i++) {
                spawnParticles(canvas.getWidth());
            }
            lastSpawnTime = currentTime;
        }

        // Ensures a batch on the first frame, before 50 ms have passed. Once the lifetime has
        // ended, this spawns nothing and onStop fires at most once.
        if (particles.isEmpty()) {
            spawnParticles(canvas.getWidth());
        }

        for(int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);
            // Particles below the bottom edge are dropped, and i-- makes up for the shift so the
            // next element is not skipped.
            if(particle.y > canvas.getHeight()) {
                particles.remove(particle);
                i--;
                continue;
            }

            //Elapsed seconds
            long particleLifetime = SystemClock.elapsedRealtime() - particle.startTime;
            float time = particleLifetime / 1000f;

            //Update x, y
            particle.y += DisplayUtil.dipToPx(context, config.getGravity() * particleLifetime * particleLifetime / 1000000L);
            particle.x += particle.drift;

            //Update particle
            particle.rotation = (int) (particle.rotation + particle.angularSpeed * time);

            // flipProgress moves toward 0 or 1 by age times flipSpeed, is clamped at the ends and
            // reverses direction there, so the width scale in computeMatrix oscillates.
            float flipDelta = time * particle.flipSpeed;
            float flipProgress = particle.flipProgress;
            if(particle.flipForward){
                flipProgress += flipDelta;
            }else{
                flipProgress -= flipDelta;
            }
            if(flipProgress < 0) {
                flipProgress = 0;
                particle.flipForward = !particle.flipForward;
            }else if(flipProgress > 1) {
                flipProgress = 1;
                particle.flipForward = !particle.flipForward;
            }
            particle.flipProgress = flipProgress;

            paint.setColor(particle.color);

            // The shared path is reset, filled from the particle's shape and transformed in place,
            // so no Path or Matrix is allocated per particle.
            path.reset();
            path.addPath(particle.path);
            path.transform(particle.computeMatrix(matrix, camera));

            canvas.drawPath(path, paint);
        }

        // Redrawing continues while particles remain; otherwise running is cleared and onEnd fires
        // on each draw that ends with no particles.
        if (!particles.isEmpty()) {
            invalidateSelf();
        } else {
            running = false;
            if (listener != null) {
                listener.onEnd();
            }
        }
    }

    /**
     * Resets both clocks so that the lifetime and spawn steps count from now; calling it again
     * restarts spawning while existing particles keep falling.
     */
    public void start() {
        startTime = SystemClock.elapsedRealtime();
        lastSpawnTime = startTime;

        running = true;
        invalidateSelf();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * onStart fires from start, onStop fires once spawning ends after the lifetime, and onEnd
     * fires when no particles are left.
     */
    public interface Listener {
        void onStart();

        void onEnd();

        void onStop();
    }
}
