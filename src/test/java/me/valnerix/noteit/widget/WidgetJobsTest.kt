package me.valnerix.noteit.widget

import android.app.Application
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
import app.model.FeedItem
import app.notes.TimelineScreenTest
import app.partner.PartnerType
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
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
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: a placed partner widget shows the partner's last drawing, fetched from the server
 * (getLastPartnerNoteCallable) and cached; a OneSignal "new-drawing" push refreshes it.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val widgets = AppWidgetManager.getInstance(app)
    private lateinit var cdn: HttpServer
    private lateinit var drawingUrl: String
    private lateinit var lastNoteFromPartner: DocumentReference
    private val widgetId = 7
    private var me = ""
    private var partner = ""

    @Before
    fun signedInUserWithPartnerWidgetPlaced() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        cdn = AuthScreens.cdn { path -> png.takeIf { path != "/missing-avatar.png" } }
        drawingUrl = "http://127.0.0.1:${cdn.address.port}/drawing.png"

        // Hu, linked with Pat, has used the app: it keeps the session and the partner for the widgets.
        AuthScreens.startOnHome(beforeStart = {
            me = it
            // Bob, invited by link, is Hu's friend.
            val link = (AuthScreens.call("createInvitationLink", mapOf("inviteeName" to "Bob"))["data"] as Map<*, *>)["invitationShortUrl"] as String
            AuthScreens.signUp("Bob")
            AuthScreens.call("linkPartnerV2", mapOf("code" to link.substringAfter("code=")))
            AuthScreens.signInAs("Hu")
        })
        val prefs = app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
        AuthScreens.waitFor { prefs.getString("preferences.PARTNER_FRIEND_ID", null) != null }
        partner = prefs.getString("preferences.PARTNER_FRIEND_ID", null)!!
        lastNoteFromPartner = noteFrom(partner)

        shadowOf(widgets).bindAppWidgetId(widgetId, ComponentName(app, NoteItPartnerWidget::class.java))
    }

    /** [sender]'s note to Hu, the last one Hu got from them; returns its lastNotes pointer. */
    private fun noteFrom(sender: String): DocumentReference {
        val db = FirebaseFirestore.getInstance()
        db.collection("notes").document("note-$sender").set(mapOf("senderFirebaseId" to sender, "receiverFirebaseId" to me,
            "widgetUrl" to drawingUrl, "drawingUrl" to drawingUrl, "textInputs" to listOf("from $sender"), "createdAt" to Timestamp.now()))
        return db.collection("profiles").document(me).collection("lastNotes").document(sender).also { it.set(mapOf("noteId" to "note-$sender")) }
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

    private fun cachedPartnerData(): JSONObject {
        val json = app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE).getString("preferences.WIDGET_DATA_PARTNER", null)
        assertNotNull("no widget data cached", json)
        return JSONObject(json!!)
    }

    private fun cachedPartnerDrawing() = File(cachedPartnerData().getString("widgetUrl"))

    @Test
    fun partnerWidgetUpdateShowsThePartnersLastNoteFromTheServer() {
        app.broadcastWidgetUpdate(PartnerType.PARTNER)
        awaitWidgetDrawing()
        assertTrue(cachedPartnerDrawing().isFile)
        // Pat has no avatar, so her initials are drawn for the sender's picture.
        assertTrue(File(cachedPartnerData().getString("senderProfilePicPath")).isFile)
    }

    /** Rule: an avatar that fails to download fails the load, and the retry loads the note. */
    @Test
    fun aFailedAvatarDownloadIsRetried() {
        val patsProfile = FirebaseFirestore.getInstance().collection("profiles").document(partner)
        patsProfile.set(patsProfile.get().result.data!! + ("avatarUrl" to "http://127.0.0.1:${cdn.address.port}/missing-avatar.png"))
        app.broadcastWidgetUpdate(PartnerType.PARTNER)
        awaitWidgetDrawing()
        assertTrue(cachedPartnerDrawing().isFile)
    }

    /** A widget push for the partner's new note, as the server sends it. */
    private fun newDrawingPush() = JSONObject()
        .put("type", "new-drawing").put("refresh", "widget").put("partnerType", "partner")
        .put("partnerId", "partner-x").put("Cloud-CDN-Cookie", "Expires=1:KeyName=k:Signature=s")
        .put("lastPartnerNote", JSONObject().put("id", "pushed-note").put("widgetUrl", drawingUrl))

    /** OneSignal builds the extension named in the manifest and hands it each push. */
    private fun receiveOneSignalPush(payload: JSONObject) {
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val extension = Class.forName(info.metaData.getString("com.onesignal.NotificationServiceExtension")!!)
            .getDeclaredConstructor().newInstance() as INotificationServiceExtension
        val notification = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(Class.forName("com.onesignal.notifications.IDisplayableMutableNotification"))) { _, m, _ ->
            if (m.name == "getAdditionalData") payload else null
        }
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationReceivedEvent::class.java)) { _, m, _ ->
            when (m.name) { "getContext" -> app; "getNotification" -> notification; else -> null }
        } as INotificationReceivedEvent
        extension.onNotificationReceived(event)
    }

    @Test
    fun newDrawingPushRefreshesThePartnerWidget() {
        receiveOneSignalPush(newDrawingPush())
        awaitWidgetDrawing()
        assertTrue(cachedPartnerDrawing().path.contains("pushed-note"))
    }

    /** Rule: a push that carries no CDN cookie refreshes the widget too. */
    @Test
    fun newDrawingPushWithoutTheCdnCookieRefreshesThePartnerWidget() {
        receiveOneSignalPush(newDrawingPush().apply { remove("Cloud-CDN-Cookie") })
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

    @Test
    fun eachWidgetsClickOpensTheTimelineWithTheSenderItShows() {
        val friendsWidgetId = 8
        shadowOf(widgets).bindAppWidgetId(friendsWidgetId, ComponentName(app, NoteItFriendsWidget::class.java))
        noteFrom(AuthScreens.asUser("Bob"))
        // A refresh asked for while another widget's load runs is dropped, so the second waits for the first.
        for ((id, type) in listOf(friendsWidgetId to PartnerType.FRIEND, widgetId to PartnerType.PARTNER)) {
            app.broadcastWidgetUpdate(type)
            awaitWidgetDrawing(id)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        for ((id, sender) in listOf(friendsWidgetId to "Bob", widgetId to "Pat")) {
            // The launcher sends the widget's click; the app opens from it.
            imageOf(id)!!.performClick()
            val click = shadowOf(app as Application).nextStartedActivity
            val home = AuthScreens.shown(AuthScreens.launch { putExtras(click.extras!!) }) as HomeFragment
            val timeline = home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>()
            AuthScreens.waitFor { timeline.isNotEmpty() && (timeline.single().binding.timelineList.adapter?.itemCount ?: 0) > 0 }
            assertEquals(listOf("from ${AuthScreens.asUser(sender)}"), TimelineScreenTest.rows(timeline.single())
                .map { (it as FeedItem.DrawingItem).note.settings.text })
        }
    }
}
