/*
 * Runs one of several unrelated callback jobs, chosen by the interface method called and, inside
 * a(), c() and f(), by the integer kind. In each case the untyped payload is cast to whatever that
 * job needs. The jobs are: transactional SQLite work on an event store, storing a native
 * Crashlytics component, building a component from a container, a gzip JSON POST upload, counting
 * down a latch, and resizing views when window insets change. The only state is the two
 * constructor values, which are never reassigned, so the caller must pair each kind with a payload
 * of the matching type.
 */
package app.contacts

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.w_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.firebase.encoders.EncodingException
import com.briledor.android.contacts.R
import com.briledor.android.modules.contacts.ui.details.EditSomethingTextActivity
import d5.o_2
import dock.DockActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import k6.k_2
import l5.c0_2
import m0.m_2
import m0.r1_2
import m0.s1_2
import m0.t1_2
import m0.u1_2
import t2.i_2
import tasks.l_2

/**
 * When kind and payload do not match what a branch expects, its cast throws ClassCastException
 * before any work is done.
 */
class FeatureHandler constructor(public val kind: Int, public val payload: Any?) :
  d5.d_2,
  b6.a_2,
  v3.a_2,
  m_2,
  b3.a_2 {
    /**
     * Returns the query result for kind 10, the deleted row count for 11, and null for 12 and
     * every other kind.
     */
    public override fun a(): Any? {
        when (kind) {
            10 -> {
                // The payload is cast twice, so it must be an a3.m_2 that is also an a3.c_2.
                val eventStore = (payload as a3.c_2) as a3.m_2
                // The builder and the map are handed, with the store, to the row handler built
                // below, which receives them in this starting state.
                val builder = w_2()
                builder.n = null
                builder.o = ArrayList<Any?>()
                builder.p = null
                builder.q = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.a()
                database.beginTransaction()
                // The commit is marked only after r returns; if r throws, endTransaction in the
                // finally block rolls back and the exception propagates.
                val metrics = try {
                    val result = a3.m_2.r(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        a3.h_2(eventStore, map, builder, 2)
                    ) as w2.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            11 -> {
                val eventStore = (payload as a3.d_2) as a3.m_2
                // The cutoff is o.d() minus q.d, for example 10,000 − 3,000 = 7,000. Because the
                // comparison is strict, a row stamped 6,999 is removed but one stamped 7,000
                // stays.
                val cutoff = eventStore.o.d() - eventStore.q.d
                val database = eventStore.a()
                database.beginTransaction()
                val deleted = try {
                    // The same args array feeds both the count query and the delete, so both use
                    // the identical cutoff.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Each row gives one transport_name with its count of old events, which is
                        // recorded as MESSAGE_TOO_OLD before those rows are deleted.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.k(count, w2.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if k throws, and that exception then aborts
                        // the transaction.
                        cursor.close()
                    }
                    // Returns 0 when nothing is older than the cutoff.
                    val result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            12 -> {
                val eventStore = ((payload as c0_2).i as a3.c_2) as a3.m_2
                val database = eventStore.a()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time run in one
                    // transaction, so either both are committed or neither is.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.o.d())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // In this branch the builder's o must hold the event store and its p must hold the
                // object whose G is called.
                val builder = payload as w_2
                @Suppress("UNCHECKED_CAST")
                val contexts = ((builder.o as a3.d_2) as a3.m_2).h(a3.f(0)) as Iterable<i_2>
                for (context in contexts) {
                    (builder.p as androidx.activity.result.c_2).G(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Debug logging happens only when the tag is loggable; the provider's value is then handed to
     * the payload's b through set.
     */
    public override fun b(provider: b6.b_2) {
        val proxy = payload as g5.a_2
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.b.set(provider.get() as g5.a_2)
    }

    /**
     * Kind 0 assembles an a6.e_2 from container lookups; every other kind ignores the container
     * and returns the payload as is.
     */
    public override fun c(componentContainer: o5.b_2): Any? {
        when (kind) {
            0 -> {
                val qualified = payload as o_2
                val context = componentContainer.a(Context::class.java) as Context
                val persistenceKey = (componentContainer.a(y4.f::class.java) as y4.f).d()
                val consumers = componentContainer.e(o_2.a(a6.f::class.java))
                val publisherProvider = componentContainer.f(i6.b_2::class.java)
                // The executor is looked up with the qualified key carried in the payload, not by
                // its class.
                val executor = componentContainer.b(qualified) as Executor
                return a6.e_2(context, persistenceKey, consumers, publisherProvider, executor)
            }

            else -> {
                return payload
            }
        }
    }

    @Throws(IOException::class)
    public fun d(request: androidx.activity.result.c_2): m4_2 {
        val backend = payload as r2.b_2
        val url = request.p as URL
        val tag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend's
        // g_2.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g_2
        connection.doOutput = true
        // Redirects are not followed automatically; a redirect status is returned to the caller
        // with its Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.o as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the response is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderBuilder = backend.a
                    val logRequest = request.q as s2.i_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoderConfig = encoderBuilder.n as x5.d_2
                    val eventWriter = x5.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    eventWriter.h(logRequest)
                    eventWriter.j()
                    // Flushing pushes the buffered JSON into the gzip stream before it closes.
                    eventWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            m3.a_2.r("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return m4_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            m3.a_2.r("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return m4_2(500, null, 0L)
        } catch (e: EncodingException) {
            m3.a_2.r("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return m4_2(400, null, 0L)
        } catch (e: IOException) {
            m3.a_2.r("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return m4_2(400, null, 0L)
        }

        // Reading responseCode waits for the server's reply.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        m3.a_2.q("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        m3.a_2.q("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // A 302, 301 or 307 falls through to the redirect return. Any other status than 200
        // returns at once with no body read, for example a 404 gives m4_2(404, null, 0).
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return m4_2(responseCode, null, 0L)
            }
            val response = connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The parsed body's a becomes the delay value in the result.
                    val nextRequestMillis = s2.m_2.a(BufferedReader(InputStreamReader(it))).a
                    m4_2(responseCode, null, nextRequestMillis)
                }
            }
            return response
        }
        // Redirect: hand the new location back to the caller
        val headerField = connection.getHeaderField("Location")
        return m4_2(responseCode, URL(headerField), 0L)
    }

    /**
     * Ignores the task and only releases the latch, so a thread waiting on it can continue once
     * this runs.
     */
    public override fun e(task: l_2): Any? {
        (payload as CountDownLatch).countDown()
        return null
    }

    /**
     * Both branches return the insets unchanged, so the views below still receive them.
     */
    public override fun f(view: View, insets: r1_2): r1_2 {
        when (kind) {
            5 -> {
                val activity = payload as DockActivity
                val impl = insets.a
                val imeInsets = impl.f(8)
                val barInsets = impl.f(519)
                val imeBottom = imeInsets.d
                val barBottom = barInsets.d
                // For example, an IME bottom of 900 and a bar bottom of 120 give an overlap of
                // 780; any overlap of 0 or less takes the else path.
                val overlap = imeBottom - barBottom
                if (overlap > 0) {
                    val layoutParams = (activity.binding.q as FrameLayout).layoutParams as x.d_2
                    // The height is the root height minus the overlap and the bar bottom, for
                    // example 2000 − 780 − 120 = 1100, which equals the root height minus the IME
                    // bottom.
                    layoutParams.height = (activity.binding.o as ConstraintLayout).height - overlap - barBottom
                    layoutParams.j = -1
                    (activity.binding.q as FrameLayout).layoutParams = layoutParams
                    val root = activity.binding.o as ConstraintLayout
                    val window = activity.window
                    val controller = k_2(root)
                    val sdkInt = Build.VERSION.SDK_INT
                    (if (sdkInt >= 35) u1_2(window, controller) else if (sdkInt >= 30) t1_2(window, controller) else s1_2(window, controller))
                        .q(519)
                } else {
                    // This runs on every inset dispatch without a positive overlap, not only when
                    // the keyboard closes, so onKeyboardHidden can be called more than once.
                    val layoutParams = (activity.binding.q as FrameLayout).layoutParams as x.d_2
                    layoutParams.height = 0
                    layoutParams.j = R.id.baseDockFragment
                    (activity.binding.q as FrameLayout).layoutParams = layoutParams
                    activity.onKeyboardHidden()
                }
                return insets
            }

            else -> {
                val activity = payload as EditSomethingTextActivity
                val impl = insets.a
                val barInsets = impl.f(519)
                val bottom = barInsets.d
                val top = barInsets.b
                // Either background view may be missing or lack layout params; in that case its
                // resize is skipped, and requestLayout is needed for a changed height to take
                // effect.
                val statusBarBackground: View? = view.findViewById(R.id.statusbar_background)
                if (statusBarBackground != null) {
                    val layoutParams = statusBarBackground.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = top
                    }
                }
                statusBarBackground?.requestLayout()
                val navBarBackground: View? = view.findViewById(R.id.navbar_background)
                if (navBarBackground != null) {
                    val layoutParams = navBarBackground.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = bottom
                    }
                }
                navBarBackground?.requestLayout()
                val imeInsets = impl.f(8)
                val content: View = activity.binding.contentArea as FrameLayout
                // The bottom padding is the larger of the bar and IME insets, so content clears
                // the keyboard when it is shown; for example, max(120, 900) = 900, or 120 when the
                // IME inset is 0.
                val max = Math.max(bottom, imeInsets.d)
                content.setPadding(content.paddingLeft, top, content.paddingRight, max)
                return insets
            }
        }
    }
}
