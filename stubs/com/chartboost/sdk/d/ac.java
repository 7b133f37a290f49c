// Stand-in for Chartboost's 3D rotation animation (shortened name ac): turns the view from one angle to another
// (degrees) about (centerX, centerY), in perspective through android.graphics.Camera; about the vertical axis
// when aboutY is true, else about the horizontal axis.
package com.chartboost.sdk.d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ac extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final boolean aboutY;
    private final Camera camera = new Camera();

    ac(float fromDegrees, float toDegrees, float centerX, float centerY, boolean aboutY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.aboutY = aboutY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        if (aboutY) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Rotate about the centre: move it to the origin first and back after.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
