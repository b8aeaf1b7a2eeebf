package com.cyvolin.bb.secondgame.gameobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

/**
 * Moving, drawable sprite. Forces passed to applyForce count for one update only, while continuous
 * forces keep acting until they are cleared or reset() is called.
 */
public abstract class Sprite extends ScreenGameObject {

    // Speed vector (direction + magnitude)
    public PVector speedVector = new PVector(0.0d, 0.0d);

    // Acceleration vector (direction + magnitude)
    public PVector accelerationVector = new PVector(0.0d, 0.0d);

    // Continuously applied acceleration vector (direction + magnitude)
    private PVector continuousAccelerationVector = new PVector(0.0d, 0.0d);

    // Rotation speed
    protected double m_rotationSpeed;

    // Rotation acceleration
    protected double m_rotationAcceleration;

    // Continuously applied rotation acceleration
    private double m_continuousRotationAcceleration;

    // Mass of the Sprite
    protected double m_mass = 1.0d;
    // Drawables
    protected Drawable m_spriteDrawable = null;
    // * Image dimensions
    protected int m_imageHeight = 0;
    protected int m_imageWidth = 0;
    // Actual rotation
    public double rotation = 0.0d;
    // Flip the image vertically
    protected boolean m_flipImageVertical = false;
    // Flip the image horizontally
    protected boolean m_flipImageHorizontal = false;
    // Alpha
    protected float m_alpha = 255;
    // Scale factor on x-axis
    protected float m_scaleFactorX = 1;
    // Scale factor on y-axis
    protected float m_scaleFactorY = 1;
    // Matrix object that is applied on top of the bitmap
    protected final Matrix m_matrix = new Matrix();
    // Animator
    private Animation m_animation;
    // Friction value
    private PVector m_friction = new PVector(0.0d, 0.0d);
    // Magnitude of the Coefficient of Friction
    private double m_frictionCoefficient = 0.0d;
    // True for viewport coordinates
    protected boolean m_useViewportCoordinates = true;
    //Pixel factors to multiply the image dimensions with
    protected final double m_pixelFactorScreenHeight;
    protected final double m_pixelFactorScreenWidth;
    //Half of the image height & width
    protected int m_halfImageHeight;
    protected int m_halfImageWidth;
    //Bitmap orignal (without rotation applied)
    protected Bitmap m_bitmapOriginal;
    //Bitmap that is currently used (with or without rotation applied)
    protected Bitmap m_bitmap;
    // Paint object created in advance
    private Paint m_paint;

    /**
     * Image size is the drawable's intrinsic size times the screen pixel factor. If loading or the
     * BitmapDrawable cast throws, fields set before that step keep their values and the rest stay
     * 0 or null.
     */
    protected Sprite(GameEngine gameEngine, int drawable) {
        super();
        m_pixelFactorScreenHeight = gameEngine.pixelFactorScreenHeight;
        m_pixelFactorScreenWidth = gameEngine.pixelFactorScreenWidth;
        // Try to find the drawable, failures are ignored
        try {
            m_spriteDrawable = gameEngine.getContext().getResources().getDrawable(drawable);
            m_imageHeight = (int) (m_spriteDrawable.getIntrinsicHeight() * m_pixelFactorScreenHeight);
            m_imageWidth = (int) (m_spriteDrawable.getIntrinsicWidth() * m_pixelFactorScreenWidth);
            // Integer halving, so a 101-pixel image gets a half width of 50.
            m_halfImageHeight = m_imageHeight / 2;
            m_halfImageWidth = m_imageWidth / 2;
            m_bitmapOriginal = ((BitmapDrawable) m_spriteDrawable).getBitmap();
            m_bitmap = m_bitmapOriginal;
            width = m_imageWidth;
            height = m_imageHeight;

        } catch (Exception e) {
        }
        m_paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        PVector position;
        if (m_useViewportCoordinates) {
            position = viewPort.translateGamePositionToScreen(positionVector);
        }
        else {
            position = positionVector;
        }
        // Don't draw objects that are outside of the current view
        if (position.x > canvas.getWidth() ||
                position.y > canvas.getHeight() ||
                position.x < -m_imageWidth ||
                position.y < -m_imageHeight) {
            return;
        }
        // Reset the Matrix
        m_matrix.reset();
        // Scale the image according to the current PixelFactor + ScaleFactor
        m_matrix.postScale((float) m_pixelFactorScreenWidth * m_scaleFactorX, (float) m_pixelFactorScreenHeight * m_scaleFactorY, 0, 0);
        //TODO can this be used together with scale in a more performant way?
        if (m_flipImageVertical) {
            m_matrix.postScale(1, -1, m_halfImageWidth, m_halfImageHeight);
        }
        if (m_flipImageHorizontal) {
            m_matrix.postScale(-1, 1, m_halfImageWidth, m_halfImageHeight);
        }
        // Set currentposition
        m_matrix.postTranslate((float) (position.x), (float) (position.y));
        // Set the rotation, take the center of the image (position.x + m_halfImageWidth) as origin
        m_matrix.postRotate((float) (rotation), (float) (position.x + m_halfImageWidth), (float) (position.y + m_halfImageHeight));
        //Set alpha
        m_paint.setAlpha((int) m_alpha);
        // Draw the bitmap
        canvas.drawBitmap(m_bitmap, m_matrix, m_paint);
        // The parent onDraw runs after the bitmap, so collision shapes appear on top of it.
        drawCollisionShapes(canvas, viewPort);
    }

    public void drawCollisionShapes(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTime) {
        // While an animation is set, its current frame replaces m_bitmap on every update.
        if (m_animation != null) {
            m_animation.onUpdate(gameEngine, elapsedTime);
            m_bitmap = m_animation.currentBitmap;
        }
        if (m_frictionCoefficient != 0) {
            // determine friction magnitude
            double frictionMag = m_frictionCoefficient * (speedVector.magSq() / 1000) * elapsedTime;
            // Direction of friction
            m_friction.x = speedVector.x * -1;
            m_friction.y = speedVector.y * -1;
            m_friction.normalize();
            m_friction.mult(frictionMag);
            applyForce(m_friction);
        }
        // Continuous acceleration is scaled by elapsedTime, but one-shot acceleration and the
        // position step are applied once per update as they are.
        accelerationVector.add(continuousAccelerationVector.x * elapsedTime, continuousAccelerationVector.y * elapsedTime);
        // Add accelerationVector speedVector
        speedVector.add(accelerationVector);
        // Add speedVector to positionVector
        positionVector.add(speedVector.x * gameEngine.pixelFactorWidth, speedVector.y * gameEngine.pixelFactorHeight);//Correct speed to the pixel size
        //Add rotation acceleration to rotation speed
        m_rotationAcceleration += m_continuousRotationAcceleration * elapsedTime;
        m_rotationSpeed += m_rotationAcceleration;
        //Cap the rotation speed
        m_rotationSpeed = Math.max(-360, Math.min(360, m_rotationSpeed));
        // Add rotationSpeed to rotation
        rotation += m_rotationSpeed * elapsedTime;
        // Clear the current accelerations
        accelerationVector.x = 0.0d;
        accelerationVector.y = 0.0d;
        m_rotationAcceleration = 0.0d;
        // Collision shapes follow the image centre, not the top-left position.
        m_collisionShapes.update(positionVector.x + m_halfImageWidth, positionVector.y + m_halfImageHeight, rotation);
    }

    // Apply a force
    public void applyForce(PVector force) {
        // Acceleration is force divided by mass: force (10, 0) on mass 2 gives (5, 0) for the next
        // update.
        accelerationVector.add(force.x / m_mass, force.y / m_mass);
    }

    // Apply a rotation force
    public void applyRotationForce(double force) {
        m_rotationAcceleration += force;
    }

    // Apply a continuous force
    public void applyContinuousForce(PVector force) {
        // Accumulates, so repeated calls add up. It lasts until clearContinuousAcceleration() or
        // reset().
        continuousAccelerationVector.add(force.x / m_mass, force.y / m_mass);
    }


    // Apply a continuous rotation force
    public void applyContinuousRotationForce(double force) {
        m_continuousRotationAcceleration += force;
    }

    // Getter for: m_halfImageHeight
    public int getHalfImageHeight() {
        return m_halfImageHeight;
    }

    // Getter for: m_halfImageWidth
    public int getHalfImageWidth() {
        return m_halfImageWidth;
    }

    // Setter for: m_frictionCoefficient
    public void setFriction(double frictionCoefficient) {
        m_frictionCoefficient = frictionCoefficient;
    }

    // Used to approach a specific point
    public void arrive(PVector target, double speedPerSecond) {
        // Steers toward target at speedPerSecond, slowing inside 100 units. Distance 50 with speed
        // 50 maps to 10 + 40 * 0.5 = 30. The steering force is desired minus current speed,
        // limited to 100.
        PVector desired = target.copy();
        desired.sub(this.positionVector);
        // Distance to the target
        double distance = desired.mag();
        desired.normalize();
        // Slow down when reaching the target
        if (distance < 100) {
            desired.mult(this.map(distance, 0, 100, speedPerSecond / 5, speedPerSecond));
        }
        else {
            desired.mult(speedPerSecond);
        }
        PVector steering = desired.copy();
        steering.sub(this.speedVector);
        steering.limit(100);
        applyForce(steering);
    }

    public void inverseSpeedX() {
        speedVector.x *= -1.0d;
    }

    public void inverseSpeedY() {
        speedVector.y *= -1.0d;
    }

    // Getter for: mass
    public double getMass() {
        return m_mass;
    }

    public void setAlpha(float alpha) {
        m_alpha = alpha;
    }

    protected void setAnimation(GameEngine gameEngine, int resource) {
        m_animation = new Animation(gameEngine, resource);
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void resumeAnimation() {
        if (m_animation != null) {
            m_animation.resumeAnimation();
        }
    }

    public void stopAnimation() {
        if (m_animation != null) {
            m_animation.stopAnimation();
        }
    }

    /**
     * Clears motion and friction only. Position, rotation, drawable and animation are left as they
     * are.
     */
    public void reset() {


        speedVector.x = 0.0d;
        speedVector.y = 0.0d;
        accelerationVector.x = 0.0d;
        accelerationVector.y = 0.0d;
        continuousAccelerationVector.x = 0.0d;
        continuousAccelerationVector.y = 0.0d;
        m_rotationSpeed = 0.0d;
        m_rotationAcceleration = 0.0d;
        m_continuousRotationAcceleration = 0.0d;
        m_frictionCoefficient = 0.0d;

    }

    /**
     * Restores the bitmap loaded in the constructor, not one set later by changeDrawable.
     */
    public void removeAnimation() {
        m_animation = null;
        m_bitmap = m_bitmapOriginal;
    }

    /**
     * Unlike the constructor, this includes the current scale factors in the size, does not catch
     * exceptions and leaves m_bitmapOriginal unchanged.
     */
    public void changeDrawable(GameEngine gameEngine, int drawable) {
        m_spriteDrawable = gameEngine.getContext().getResources().getDrawable(drawable);
        m_imageHeight = (int) (m_spriteDrawable.getIntrinsicHeight() * m_pixelFactorScreenHeight * m_scaleFactorY);
        m_imageWidth = (int) (m_spriteDrawable.getIntrinsicWidth() * m_pixelFactorScreenWidth * m_scaleFactorX);
        m_halfImageHeight = m_imageHeight / 2;
        m_halfImageWidth = m_imageWidth / 2;
        m_bitmap = ((BitmapDrawable) m_spriteDrawable).getBitmap();
        width = m_imageWidth;
        height = m_imageHeight;
    }

    /**
     * Linear mapping of value from [fromMin, fromMax] onto [toMin, toMax], without clamping.
     * fromMin must differ from fromMax.
     */
    private double map(double value, double fromMin, double fromMax, double toMin, double toMax) {
        return toMin + (toMax - toMin) * ((value - fromMin) / (fromMax - fromMin));
    }

    public double getRotationSpeed() {
        return m_rotationSpeed;
    }

    /**
     * Factors replace the old ones, but dimensions are multiplied in place, so calls compound:
     * width 100, then scale(1.5) twice, gives 150 and then 225.
     */
    public void scale(float scaleFactorX, float scaleFactorY) {
        m_scaleFactorX = scaleFactorX;
        m_scaleFactorY = scaleFactorY;
        m_imageWidth *= m_scaleFactorX;
        m_imageHeight *= m_scaleFactorY;
        m_halfImageWidth *= m_scaleFactorX;
        m_halfImageHeight *= m_scaleFactorY;
        width = m_imageWidth;
        height = m_imageHeight;
    }

    public void clearContinuousAcceleration() {
        continuousAccelerationVector.x = 0.0d;
        continuousAccelerationVector.y = 0.0d;
    }

    public void clearContinuousRotationAcceleration()
    {
        m_continuousRotationAcceleration = 0.0;
    }
    public void clearAcceleration() {
        accelerationVector.x = 0.0d;
        accelerationVector.y = 0.0d;
    }
}
