package me.valnerix.noteit.presentation.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

/**
 * The draw screens' camera (CameraX): a preview in the screen's PreviewView and still captures.
 * Camera 0 is the front camera, 1 the back camera.
 */
class DrawCameraManager {

    private var selectedCamera = 1
    private var provider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private var owner: LifecycleOwner? = null
    private var previewView: PreviewView? = null

    val isOpen: Boolean get() = camera != null

    val isFrontCamera: Boolean get() = selectedCamera == 0

    /** Chooses the camera; an open camera switches at once. */
    fun selectCamera(index: Int) {
        selectedCamera = index
        val owner = owner
        val view = previewView
        if (isOpen && owner != null && view != null) bind(owner, view)
    }

    fun switchCamera() = selectCamera(if (selectedCamera == 0) 1 else 0)

    /** Opens the selected camera into previewView for as long as owner lives. */
    fun open(context: Context, owner: LifecycleOwner, previewView: PreviewView) {
        this.owner = owner
        this.previewView = previewView
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            // A device without a usable camera leaves the screen a drawing canvas.
            provider = runCatching { future.get() }.getOrNull()
            if (this.owner === owner) bind(owner, previewView)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bind(owner: LifecycleOwner, previewView: PreviewView) {
        val provider = provider ?: return
        val selector = if (selectedCamera == 0) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        val capture = ImageCapture.Builder().build()
        provider.unbindAll()
        camera = runCatching { provider.bindToLifecycle(owner, selector, preview, capture) }.getOrNull()
        imageCapture = capture.takeIf { camera != null }
    }

    fun setTorch(on: Boolean) {
        camera?.cameraControl?.enableTorch(on)
    }

    /** Takes a photo; onPhoto gets it upright (and mirrored for the front camera), on the main thread. */
    fun takePicture(context: Context, onPhoto: (Bitmap) -> Unit) {
        val capture = imageCapture ?: return
        val mirror = isFrontCamera
        capture.takePicture(ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                val rotation = image.imageInfo.rotationDegrees
                val bitmap = image.toBitmap()
                image.close()
                val matrix = Matrix().apply {
                    postRotate(rotation.toFloat())
                    if (mirror) postScale(-1f, 1f)
                }
                onPhoto(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
            }

            override fun onError(exception: ImageCaptureException) {
                Toast.makeText(context, exception.message ?: "Photo capture failed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun close() {
        provider?.unbindAll()
        camera = null
        imageCapture = null
        owner = null
        previewView = null
    }
}
