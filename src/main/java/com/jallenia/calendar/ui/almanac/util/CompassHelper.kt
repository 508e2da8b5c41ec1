/*
 * Turns raw accelerometer and magnetometer events into a compass heading for one listener. start
 * registers both sensors once, and each event stores the latest vector for its sensor. Once both
 * vectors exist, every further event recomputes the azimuth. stop unregisters the sensors and
 * clears the started flag. The stored vectors are kept across stop, so after a restart the first
 * heading mixes one fresh vector with one old one.
 */
package com.jallenia.calendar.ui.almanac.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Device heading for the compass: the azimuth (0° north, 90° east) from the accelerometer and the
 * magnetic field sensor. A device without them reports nothing.
 */
class CompassHelper(context: Context) : SensorEventListener {

    fun interface CompassListener {
        fun onDirectionChanged(deg: Float)
    }

    /**
     * The cast is nullable: without a sensor service the helper stays inert and start returns at
     * once.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    private var listener: CompassListener? = null
    /**
     * Guards against registering twice and against unregistering when nothing was started.
     */
    private var started = false

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    fun start() {
        if (started || sensorManager == null) return
        started = true
        accelerometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        magnetometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    fun stop() {
        if (!started) return
        started = false
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor?.type) {
            // The values are copied because the framework may reuse the event's array.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.copyOf()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.copyOf()
            else -> return
        }
        val g = gravity ?: return
        val m = geomagnetic ?: return
        // No callback is made until both sensors have reported at least once, or while the
        // rotation matrix cannot be computed.
        azimuth(g, m)?.let { listener?.onDirectionChanged(it) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        /** Azimuth in degrees 0..360 from gravity and magnetic field vectors; null in free fall. */
        fun azimuth(gravity: FloatArray, geomagnetic: FloatArray): Float? {
            val rotation = FloatArray(9)
            // getRotationMatrix returns false when gravity is near free fall, and the method then
            // returns null.
            if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return null
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotation, orientation)
            // orientation[0] is in radians from -π to π; adding 360 and taking the remainder maps
            // it into 0..360, so -90° becomes 270°.
            return ((Math.toDegrees(orientation[0].toDouble()) + 360) % 360).toFloat()
        }
    }
}
