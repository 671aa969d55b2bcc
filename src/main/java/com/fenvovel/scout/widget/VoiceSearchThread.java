/*
 * Runs the frame loop for a VoiceSearchView surface. While the view's running flag is set, each
 * pass locks the canvas, clears it, draws the volume rings, the center ball and the mic icon, and
 * posts the frame. It then spins until 20 ms have passed since the frame began. The thread reads
 * the view's package fields directly, the volume fields it shares with setCurrentVolume are
 * guarded by view.lock, and drawing happens under the holder's monitor.
 */
package com.fenvovel.scout.widget;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.fenvovel.app.android.cingular.R;

/**
 * VoiceSearchView's drawing loop
 *
 */
final class VoiceSearchThread extends Thread {
    final VoiceSearchView view;

    VoiceSearchThread(VoiceSearchView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        // The thread was built without a Runnable, so Thread.run does nothing here.
        super.run();
        long lastDraw = 0;

        // Created on the first frame that gets a canvas and reset before each use.
        Matrix matrix = null;
        while (view.running) {
            try {
                lastDraw = System.currentTimeMillis();
                // lockCanvas can return null when the surface is unavailable, in which case that
                // pass draws nothing and skips the unlock.
                view.canvas = view.holder.lockCanvas();
                synchronized (view.holder) {
                    if (view.canvas != null) {
                        float cntX = view.width / 2f;
                        float cntY = view.height / 2f;

                        if (matrix == null) {
                            matrix = new Matrix();
                        }

                        view.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        if (view.animating) {
                            // draw animation
                            synchronized (view.lock) {
                                // Eases the displayed volume a fifth of the way toward the target
                                // each frame; from 0 toward 450 it goes 90, then 162, then 219.6.
                                // The peak is then pushed up so it never trails the displayed
                                // volume.
                                view.displayedVolume = view.displayedVolume + (view.targetVolume - view.displayedVolume) / 5;
                                if (view.peakVolume < view.displayedVolume) {
                                    view.peakVolume = view.displayedVolume;
                                }
                            }

                            // draw empty circle;
                            matrix.reset();

                            // The outline is inset one pixel from each edge of the view.
                            RectF circle = new RectF();
                            circle.left = 1;
                            circle.top = 1;
                            circle.right = view.width - 1;
                            circle.bottom = view.height - 1;

                            view.paint.setColor(view.getContext().getResources().getColor(R.color.dsr0OuterCircle));
                            view.paint.setStyle(Paint.Style.STROKE);
                            view.canvas.drawOval(circle, view.paint);

                            synchronized (view.lock) {
                                // draw peak ring
                                RectF outterRing = new RectF(view.circleBounds);

                                // The ring grows outward on each side by circleBounds.left scaled
                                // by peak over max. With a width of 300 and a ring of 150, left is
                                // 75, and a peak of 225 out of 450 grows it 37.5 per side. At full
                                // volume it reaches the view's edges.
                                float outterScaleX = view.circleBounds.left * view.peakVolume / view.maxVolume;
                                float outterScaleY = view.circleBounds.top * view.peakVolume / view.maxVolume;
                                outterRing.left -= outterScaleX;
                                outterRing.right += outterScaleX;
                                outterRing.top -= outterScaleY;
                                outterRing.bottom += outterScaleY;

                                view.paint.setColor(view.getContext().getResources().getColor(R.color.dsr0OuterRing));
                                view.paint.setStyle(Paint.Style.FILL);
                                view.canvas.drawOval(outterRing, view.paint);

                                // draw volume ring
                                RectF innerRing = new RectF(view.circleBounds);
                                // Same scaling using the displayed volume, and since the peak is
                                // at least as large, this ring sits inside the peak ring and is
                                // drawn over it.
                                float innerScaleX = view.circleBounds.left * view.displayedVolume / view.maxVolume;
                                float innerScaleY = view.circleBounds.top * view.displayedVolume / view.maxVolume;
                                innerRing.left -= innerScaleX;
                                innerRing.right += innerScaleX;
                                innerRing.top -= innerScaleY;
                                innerRing.bottom += innerScaleY;

                                view.paint.setColor(view.getContext().getResources().getColor(R.color.dsr0InnerRing));
                                view.paint.setStyle(Paint.Style.FILL);
                                view.canvas.drawOval(innerRing, view.paint);
                            }

                        }

                        // draw center ball
                        matrix.reset();
                        // The center ball and mic are drawn on every frame, even when the view is
                        // not animating.
                        view.paint.setColor(view.getContext().getResources().getColor(R.color.dsr0InnerCircle));
                        view.paint.setStyle(Paint.Style.STROKE);
                        view.canvas.drawOval(view.circleBounds, view.paint);

                        // The fill is inset one pixel inside the stroked outline.
                        RectF centerBall = new RectF(view.circleBounds);
                        centerBall.left += 1;
                        centerBall.right -= 1;
                        centerBall.top += 1;
                        centerBall.bottom -= 1;
                        view.paint.setStyle(Paint.Style.FILL);
                        view.paint.setColor(view.getContext().getResources().getColor(R.color.dsr0CenterBtnFill));
                        view.canvas.drawOval(centerBall, view.paint);

                        // draw mic;
                        if (view.micBitmap != null) {
                            matrix.reset();
                            // Translates so the center of the bitmap lands on the center of the
                            // view.
                            matrix.preTranslate(cntX - view.micBitmap.getWidth() / 2f, cntY - view.micBitmap.getHeight() / 2f);
                            view.canvas.drawBitmap(view.micBitmap, matrix, view.paint);
                        }

                        if (view.animating) {
                            // One percent of maxVolume, which is 4.5 for the 450 the view sets.
                            float update1Percentage = view.maxVolume * 1 / 100;

                            synchronized (view.lock) {
                                // The peak falls one step per frame, for example from 300 toward a
                                // displayed 250 in steps of 4.5, and snaps to the displayed volume
                                // once it is within a step.
                                if (view.peakVolume > view.displayedVolume + update1Percentage) {
                                    view.peakVolume -= update1Percentage;
                                } else {
                                    view.peakVolume = view.displayedVolume;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            } finally {
                // Releases and posts the canvas even when drawing threw.
                if (view.canvas != null) {
                    view.holder.unlockCanvasAndPost(view.canvas);
                }
            }

            // Yields instead of sleeping, which holds the loop to at most about 50 frames per
            // second.
            while (System.currentTimeMillis() - lastDraw < 20) {
                yield();
            }
        }
    }
}
