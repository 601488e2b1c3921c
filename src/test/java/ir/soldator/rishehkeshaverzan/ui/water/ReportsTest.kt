/*
 * Checks the call report, the watering report, the list of the well's circuits and the
 * past-circuit screen, including its PDF export, against a stub backend started afresh for each
 * test. open navigates and then waits, through loaded, until the list has laid-out rows or the
 * no-data view is shown. The tall window set on the class lets every row be laid out, so the row
 * lists are complete. Outcomes are read from row texts and visibility, from toasts, from the
 * activities started and from the backend's db.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.Host
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.WellSession
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import ir.soldator.rishehkeshaverzan.ui.water.past_circuit.PastCircuitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.io.File
import java.text.Normalizer
import stubs.backend.BackendServer

/** The reports of well 101's circuits, with its mirab (user 11) signed in: 203 runs, 204 waits, 201-202 are past. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row of a list laid out
class ReportsTest {

    /**
     * Stopped after each test, so db changes such as clearing turns or marking a retry stay within
     * one test.
     */
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun signInAsMirab() {
        backend = Host.startBackend()
        main = WellSession.start(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun screen(): Fragment = WellSession.screen(main)

    /** Opens [destination] and waits for its list's rows, or its "no data". */
    private fun open(destination: Int, vararg args: Pair<String, Any>): View {
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination, bundleOf(*args))
        return loaded()
    }

    private fun loaded(): View {
        // Either condition ends the wait, so a screen with an empty list does not block the test.
        assertTrue(Host.runUntil(15) {
            screen().view?.let { it.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 || it.findViewById<View>(R.id.notData).isShown } == true
        })
        return screen().requireView()
    }

    /**
     * Returns only laid-out rows; the class's tall qualifier is what makes this every turn.
     */
    private fun rows(screen: View) = screen.findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Checks the view's own visibility only, so a row hidden by its parent still counts as shown.
     */
    private fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    private fun toast(): String {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A custom-view toast has its texts gathered and joined with spaces; otherwise the plain
        // toast text is returned.
        return ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theCallReportShowsEachFarmersCallAndOffersRetryOnlyForMissedOnes() {
        val rows = rows(open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "203"))
        assertEquals(listOf("حسن رضایی", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
        // answered: its text, no retry; missed: its text and retry; not called yet: the status text, no retry
        assertEquals(listOf(true, false, false), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[0], it) })
        assertEquals("پاسخ داده شد", text(rows[0], R.id.answered))
        assertEquals(listOf(false, true, false), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[1], it) })
        assertEquals("پاسخ نداد", text(rows[1], R.id.missed))
        assertEquals(listOf(false, false, true), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[2], it) })
        assertEquals("در صف تماس", text(rows[2], R.id.status))
        // Only the missed row, row 1, offers a retry.
        assertEquals(listOf(false, true, false, false), rows.map { shown(it, R.id.btnRetryCall) })
        // The date and the time are separated by two spaces.
        assertTrue(rows.all { text(it, R.id.timeCall).matches(Regex("\\d{4}/\\d\\d/\\d\\d  \\d\\d:\\d\\d")) })
    }

    @Test
    fun aCircuitWithoutTurnsHasNoCallReport() {
        // The turns are cleared before opening, so the report finds nothing to show.
        backend.db.circuit("204")!!.turns.clear()
        val screen = open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "204")
        assertTrue(screen.findViewById<View>(R.id.notData).isShown)
    }

    @Test
    fun theCallReportOfACircuitTheServerDoesNotHaveSaysSoAndClosesTheSpinner() {
        // Navigated directly, because open's wait needs a list or the no-data view and neither
        // appears here.
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.phoneCallFragment, bundleOf("wellCode" to "101", "circuitCode" to "999"))
        assertTrue(Host.runUntil(15) { ShadowToast.getLatestToast() != null && toast().contains("«999»") })
        // The error toast must come with the spinner dialog dismissed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theWateringReportShowsTheFinishedTurnsOfTheCurrentCircuit() {
        val rows = rows(open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "203"))
        // farmer 11 watered for the first hour; farmer 12 waters now
        assertEquals(listOf("حسن رضایی"), rows.map { text(it, R.id.name_user) })
        // 60 minutes shows as "1:0", the minutes not padded.
        assertEquals("1:0", text(rows[0], R.id.amountWaterTime))
        assertTrue(!shown(rows[0], R.id.btnEditTimeFarmer) && !shown(rows[0], R.id.btnDeleteFarmer))
    }

    @Test
    fun theWateringReportListsTurnsAndStopsNewestFirstOrSaysThereIsNone() {
        val rows = rows(open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "201"))
        // Newest first, with the half-hour stop as the fourth row.
        assertEquals(listOf("مهدی احمدی", "رضا کریمی", "علی محمدی", "توقف چاه", "حسن رضایی"), rows.map { text(it, R.id.name_user) })
        assertEquals("0:30", text(rows[3], R.id.amountWaterTime))
        // The rows of this report have no current-turn icon at all.
        assertTrue(rows[3].findViewById<View>(R.id.icCurrent) == null)
        // the waiting circuit has no finished turn yet
        val waiting = open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "204")
        assertTrue(waiting.findViewById<View>(R.id.notData).isShown)
        // The no-data view is shown and no rows are laid out.
        assertEquals(0, rows(waiting).size)
    }

    @Test
    fun aMissedCallIsRetriedOnceThenTheDialerOpens() {
        var rows = rows(open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "203"))
        rows[1].findViewById<View>(R.id.btnRetryCall).performClick()
        // A retry opens the dialer with the farmer's number.
        val dial = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:09120000002", dial.dataString)
        assertTrue(toast(), toast().startsWith("تماس مجدد ثبت شد"))
        // The retry is recorded in the backend on turn 1 of circuit 203.
        assertTrue(backend.db.circuit("203")!!.turns[1].retried)
        // the report read again marks the row; a second retry sends nothing and opens no dialer
        main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        rows = rows(open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "203"))
        assertEquals("پاسخ نداد - تماس مجدد گرفته شد", text(rows[1], R.id.missed))
        rows[1].findViewById<View>(R.id.btnRetryCall).performClick()
        assertTrue(toast(), toast().startsWith("تماس مجدد با این کاربر انجام شده است."))
        // No activity is started by the second retry.
        assertEquals(null, Host.nextStartedActivity(1))
    }

    @Test
    fun theWellsCircuitsAreNumberedWithStartAndEndAndARowOpensItsCircuit() {
        val rows = rows(open(R.id.reportPastCircuitsFragment))
        // The circuits are numbered from 1 in list order rather than by their codes.
        assertEquals(listOf("1", "2", "3", "4"), rows.map { text(it, R.id.circuitId) })
        val format = PersianDateFormat("Y/m/d  H:i")
        val c201 = backend.db.circuit("201")!!
        // The circuit's start is multiplied by 1000 to give PersianDate milliseconds.
        assertEquals(format.format(PersianDate(c201.start * 1000)), text(rows[0], R.id.timeStart))
        // four turns and a half-hour stop
        assertEquals(format.format(PersianDate((c201.start + (60 + 30 + 90 + 45 + 30) * 60) * 1000)), text(rows[0], R.id.timeEnd))
        rows[0].findViewById<View>(R.id.btnViewCircuitDetail).performClick()
        val circuit = loaded()
        assertTrue(screen() is PastCircuitFragment)
        assertEquals(text(rows[0], R.id.timeStart), circuit.findViewById<TextView>(R.id.txtStartCircuit).text.toString())
        assertEquals(text(rows[0], R.id.timeEnd), circuit.findViewById<TextView>(R.id.txtEndCircuit).text.toString())
        // The circuit's own screen lists oldest first, with the stop second, the reverse of the
        // watering report.
        assertEquals(listOf("حسن رضایی", "توقف چاه", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows(circuit).map { text(it, R.id.name_user) })
    }

    @Test
    fun aPastCircuitIsReadOnly() {
        val rows = rows(open(R.id.pastCircuitFragment, "wellCode" to "101", "circuitCode" to "202", "timeStart" to "s", "timeEnd" to "e"))
        assertEquals(listOf("حسن رضایی", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
        assertTrue(rows.none { shown(it, R.id.btnEditTimeFarmer) || shown(it, R.id.btnDeleteFarmer) })
    }

    @Test
    fun aPastCircuitIsSavedAsAPdfInDownloadsAndOpenedOrShared() {
        val screen = open(R.id.pastCircuitFragment, "wellCode" to "101", "circuitCode" to "202", "timeStart" to "s", "timeEnd" to "e")
        // without the storage permission it is asked for
        screen.findViewById<View>(R.id.btnPdfList).performClick()
        // Without the permission, the first click only asks for it, with request code 123, and
        // writes no file.
        assertEquals(123, shadowOf(main).lastRequestedPermission.requestCode)
        shadowOf(Host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.btnPdfList).performClick()
        // Once granted, the PDF is written and opened with a view intent.
        val view = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertTrue(toast(), toast().startsWith("فایل در پوشه ی دانلودها ذخیره شد"))
        val file = File(view.data!!.path!!)
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.parentFile)
        val pdf = PdfReader(file.path)
        val text = PdfTextExtractor.getTextFromPage(pdf, 1)
        // one row per turn in turn order, laid out right to left: amount, end, start, name
        val rows = text.lines().filter { it.first().isDigit() }
        var start = backend.db.circuit("202")!!.start * 1000
        assertEquals(4, rows.size)
        listOf(60, 90, 45, 30).forEachIndexed { i, minutes ->
            val at = PersianDate(start)
            // The amount leads each row, for example 90 minutes gives "1:30 " and 60 minutes gives
            // "1:0 ".
            assertTrue(rows[i], rows[i].startsWith("${minutes / 60}:${minutes % 60} "))
            // The time, two spaces and then the date of the turn's start.
            assertTrue(rows[i], rows[i].contains(PersianDateFormat("H:i").format(at) + "  " + PersianDateFormat("Y/m/d").format(at)))
            // Each turn starts when the previous one ends.
            start += minutes * 60_000L
        }
        // The extracted text comes out in reverse glyph order, so it is reversed, and NFKC maps
        // Arabic presentation forms back to their base letters before the names are searched.
        val names = Normalizer.normalize(text.reversed(), Normalizer.Form.NFKC)
        assertTrue(names, listOf("حسن رضایی", "علی محمدی", "رضا کریمی", "مهدی احمدی").all { names.contains(it) })
        val font = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT)
        val fonts = font.keys.map { font.getAsDict(it).getAsName(PdfName.BASEFONT).toString() }
        // the text is in the app's font (assets/), embedded
        val appFont = BaseFont.createFont("assets/iransansx_fanum_regular.ttf", BaseFont.IDENTITY_H, true).postscriptFontName
        // An embedded font subset is named with a tag and "+" ahead of its PostScript name, so the
        // name's suffix is matched.
        assertTrue(fonts.toString(), fonts.any { it.endsWith("+$appFont") })
        screen.findViewById<View>(R.id.btnShareList).performClick()
        // The share goes through a chooser, which carries the real send intent in EXTRA_INTENT.
        val share = Host.nextStartedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        // The shared file must exist and must not be empty.
        assertTrue(File(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).length() > 0)
    }
}
