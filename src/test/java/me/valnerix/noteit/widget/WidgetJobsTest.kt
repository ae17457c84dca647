package me.valnerix.noteit.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.ffmpeg.monitor.broadcastWidgetUpdate
import app.partner.PartnerType
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import javax.imageio.ImageIO
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 27: a placed partner widget shows the partner's last drawing, fetched from the server
 * (getLastPartnerNoteCallable) and cached; a OneSignal "new-drawing" push refreshes it.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val widgets = AppWidgetManager.getInstance(app)
    private lateinit var cdn: HttpServer
    private lateinit var drawingUrl: String
    private lateinit var lastNoteFromPartner: com.google.firebase.firestore.DocumentReference
    private val widgetId = 7

    @Before
    fun signedInUserWithPartnerWidgetPlaced() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        cdn = AuthScreens.cdn { png }
        drawingUrl = "http://127.0.0.1:${cdn.address.port}/drawing.png"

        // Hu, linked with Pat, has used the app: it keeps the session and the partner for the widgets.
        var me = ""
        AuthScreens.startOnHome(beforeStart = { me = it })
        val prefs = app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
        AuthScreens.waitFor { prefs.getString("preferences.PARTNER_FRIEND_ID", null) != null }
        val partner = prefs.getString("preferences.PARTNER_FRIEND_ID", null)!!
        val db = FirebaseFirestore.getInstance()
        db.collection("notes").document("note-$me").set(mapOf("senderFirebaseId" to partner, "widgetUrl" to drawingUrl, "createdAt" to Timestamp.now()))
        lastNoteFromPartner = db.collection("profiles").document(me).collection("lastNotes").document(partner)
        lastNoteFromPartner.set(mapOf("noteId" to "note-$me"))

        shadowOf(widgets).bindAppWidgetId(widgetId, ComponentName(app, NoteItPartnerWidget::class.java))
    }

    @After
    fun stopCdn() {
        cdn.stop(0)
        AuthScreens.cleanUp()
    }

    private fun imageOf(id: Int, viewId: Int = R.id.widget_main_image) = shadowOf(widgets).getViewFor(id)?.findViewById<ImageView>(viewId)

    /** Runs the main looper (and its clock) until the widget shows a drawing (a bitmap, not the layout's placeholder). */
    private fun awaitWidgetDrawing(id: Int = widgetId, viewId: Int = R.id.widget_main_image): ImageView {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val image = imageOf(id, viewId)
            if (image?.drawable is BitmapDrawable) return image
            Thread.sleep(20)
        }
        throw AssertionError("the widget never showed a drawing")
    }

    private fun cachedPartnerDrawing(): File {
        val json = app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE).getString("preferences.WIDGET_DATA_PARTNER", null)
        assertNotNull("no widget data cached", json)
        return File(JSONObject(json!!).getString("widgetUrl"))
    }

    @Test
    fun partnerWidgetUpdateShowsThePartnersLastNoteFromTheServer() {
        app.broadcastWidgetUpdate(PartnerType.PARTNER)
        awaitWidgetDrawing()
        assertTrue(cachedPartnerDrawing().isFile)
    }

    @Test
    fun newDrawingPushRefreshesThePartnerWidget() {
        // OneSignal builds the extension named in the manifest and hands it each push.
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val extension = Class.forName(info.metaData.getString("com.onesignal.NotificationServiceExtension")!!)
            .getDeclaredConstructor().newInstance() as INotificationServiceExtension
        val payload = JSONObject()
            .put("type", "new-drawing").put("refresh", "widget").put("partnerType", "partner")
            .put("partnerId", "partner-x").put("Cloud-CDN-Cookie", "Expires=1:KeyName=k:Signature=s")
            .put("lastPartnerNote", JSONObject().put("id", "pushed-note").put("widgetUrl", drawingUrl))
        val notification = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(Class.forName("com.onesignal.notifications.IDisplayableMutableNotification"))) { _, m, _ ->
            if (m.name == "getAdditionalData") payload else null
        }
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationReceivedEvent::class.java)) { _, m, _ ->
            when (m.name) { "getContext" -> app; "getNotification" -> notification; else -> null }
        } as INotificationReceivedEvent

        extension.onNotificationReceived(event)
        awaitWidgetDrawing()
        assertTrue(cachedPartnerDrawing().path.contains("pushed-note"))
    }

    @Test
    fun scheduledRefreshRedrawsTheWidgetsAndAFriendsWidgetWithoutDataShowsItsPlaceholder() {
        val friendsWidgetId = 8
        shadowOf(widgets).bindAppWidgetId(friendsWidgetId, ComponentName(app, NoteItFriendsWidget::class.java))
        app.sendBroadcast(Intent("schedule.widget_update").setClass(app, WidgetUpdateBroadcastReceiver::class.java))
        awaitWidgetDrawing()
        // No friend's note is cached, so the friends widget is drawn with its placeholder layout.
        assertNull(app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE).getString("preferences.WIDGET_DATA_FRIEND", null))
        assertTrue(imageOf(friendsWidgetId)!!.drawable !is BitmapDrawable)
    }

    @Test
    fun legacyWidgetShowsThePartnersLastNote() {
        val legacyId = 9
        shadowOf(widgets).bindAppWidgetId(legacyId, ComponentName(app, NoteItWidget::class.java))
        app.sendBroadcast(Intent(NoteItWidget.WIDGET_APP_REQUESTED_UPDATE).setClass(app, NoteItWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(legacyId)))
        awaitWidgetDrawing(legacyId, R.id.drawing)
    }

    @Test
    fun withNoNoteOnTheServerTheWidgetHasNoDataButKeepsTheRequestTime() {
        lastNoteFromPartner.delete()
        val prefs = app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
        app.broadcastWidgetUpdate(PartnerType.PARTNER)
        // The server answers 404: no note, not an error, so the request time is kept (no retry
        // follows) and no note is cached.
        AuthScreens.waitFor { prefs.contains("preferences.WIDGET_REQUEST_TIMESTAMP_PARTNER") }
        assertNull(prefs.getString("preferences.WIDGET_DATA_PARTNER", null))
    }
}
