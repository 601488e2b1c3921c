/*
 * Writes a list of farmers or watering records as a right-to-left A4 PDF in the public Downloads
 * folder, named after the current time in milliseconds. Both public builders follow the same
 * order: create the file and the document, attach a PdfWriter that opens the document, add a
 * borderless title, a blank line and a four-column table whose first row is a header, then close
 * the document and the writer. The writer is kept in a field between setup and the final close, so
 * one instance should not run two builds at once. Results come back through onFinish with the file
 * or through onError with the exception.
 */
package ir.soldator.rishehkeshaverzan.utils.pdfService

import android.os.Environment

import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data

import java.io.File
import java.io.FileOutputStream

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class PdfService {
    /**
     * Assigned in setupPdfWriter. discard wraps its close in runCatching, so a build that failed
     * before this was assigned does not throw again while cleaning up.
     */
    private lateinit var pdf : PdfWriter

    // These are fonts for titles
    val TITLE_FONT  = FontFactory.getFont("assets/iransansx_fanum_regular.ttf" , BaseFont.IDENTITY_H , 16f , Font.NORMAL)

    // These are fonts for body of pdf file
    val BODY_FONT  = FontFactory.getFont("assets/iransansx_fanum_regular.ttf" , BaseFont.IDENTITY_H , 12f , Font.NORMAL)

    /**
     * An existing file of the same name is reused rather than replaced, and the FileOutputStream
     * opened later overwrites its contents.
     */
    private fun createFile(fileName : String) : File {
        val pdfFileName = "$fileName.pdf"
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) , pdfFileName)
        if (!file.exists()){
            file.createNewFile()
        }

        return file
    }

    private fun createDocument() : Document{
        val document = Document()
        // Margins are given as left, right, top, bottom: 24 pt at the sides and 32 pt at the top
        // and bottom.
        document.setMargins(24f,24f,32f,32f)
        document.setPageSize(PageSize.A4)

        return document
    }

    private fun setupPdfWriter(document: Document, file : File){
        // The writer must be attached before document.open, or nothing added to the document
        // reaches the file.
        pdf = PdfWriter.getInstance(document , FileOutputStream(file))
        pdf.runDirection = PdfWriter.RUN_DIRECTION_RTL
        pdf.setFullCompression()
        document.open()
    }

    /**
     * Widths are relative, so four 1f values give four equal quarters of the full page width. The
     * array length must match the column count. headerRows = 1 repeats the first row at the top of
     * each new page.
     */
    private fun createTable(column : Int , columnWidth : FloatArray) : PdfPTable {
        val table = PdfPTable(column)
        table.widthPercentage = 100f
        table.setWidths(columnWidth)
        table.headerRows = 1
        table.defaultCell.verticalAlignment = Element.ALIGN_CENTER
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER
        table.runDirection = PdfWriter.RUN_DIRECTION_RTL
        return table
    }

    /**
     * setPadding(8f) is followed by left and right overrides, which leaves 4 pt at the sides and 8
     * pt above and below.
     */
    private fun createCell(content: String): PdfPCell {
        val cell = PdfPCell(Phrase(content, BODY_FONT))
        cell.horizontalAlignment = Element.ALIGN_CENTER
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        cell.setPadding(8f)
        cell.isUseAscender = true
        cell.paddingLeft = 4f
        cell.paddingRight = 4f
        cell.paddingTop = 8f
        cell.paddingBottom = 8f
        return cell
    }

    /**
     * Same layout as createCell, but without a border and with right-to-left direction set on the
     * cell itself; used for the title.
     */
    private fun createCellNoBorder(content: String, font : Font): PdfPCell {
        val cell = PdfPCell(Phrase(content, font))
        cell.horizontalAlignment = Element.ALIGN_CENTER
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        cell.setPadding(8f)
        cell.isUseAscender = true
        cell.paddingLeft = 4f
        cell.paddingRight = 4f
        cell.paddingTop = 8f
        cell.paddingBottom = 8f
        cell.border = Rectangle.NO_BORDER
        cell.runDirection = PdfWriter.RUN_DIRECTION_RTL
        return cell
    }

    /** Closes what a failed build left open and deletes its partial file. */
    private fun discard(document: Document, file: File) {
        runCatching { document.close() }
        runCatching { pdf.close() }
        file.delete()
    }

    /**
     * Each blank paragraph adds one line of vertical space; a count of 0 adds none.
     */
    private fun addLineSpace(document: Document , number : Int){
        for (i in 0 until number){
            document.add(Paragraph(" "))
        }
    }

    /**
     * Create content for Paragraph
     */
    private fun createParagraph(content: String): Paragraph {
        val paragraph = Paragraph(content, BODY_FONT)
        paragraph.firstLineIndent = 25f
        paragraph.alignment = 3
        return paragraph
    }

    fun createFarmersTable(data : List<Data> ,
                    titleText : String ,
                    onFinish : (file : File) -> Unit ,
                    onError : (e: Exception) -> Unit){
        val file = try { createFile(System.currentTimeMillis().toString()) } catch (e: Exception) { onError(e); return }
        val document = createDocument()
        try {
        setupPdfWriter(document , file)

        // add title of pdf
        document.add(PdfPTable(1).apply {
            addCell(createCellNoBorder(titleText , TITLE_FONT))
        })

        addLineSpace(document , 1)

        // setup table's column
        val table = createTable(4 , floatArrayOf(1f,1f,1f,1f))
        // These four cells form the single header row that the table repeats on each page.
        listOf(
            "نام و نام خانوادگی" ,
            "تلفن همراه" ,
            "کد ملی" ,
            "مقدار آبیاری"
        ).forEach { table.addCell(createCell(it)) }

        // fill table's cells from data
        data.forEach {
            table.addCell(createCell(it.family))
            table.addCell(createCell(it.mobile))
            table.addCell(createCell(it.codemeli))
            // The value is split into whole quotient and remainder by 60: 135 prints as 2:15. The
            // remainder is not zero-padded, so 65 prints as 1:5.
            table.addCell(createCell("${it.meghdare_ab.toInt() / 60}:${it.meghdare_ab.toInt() % 60}"))
        }

        document.add(table)
        // Closing the document finishes the last page. The writer is closed afterwards in its own
        // try, and a failure there is reported without deleting the file.
        document.close()
        } catch (e: Exception) {
            // Closes whatever is still open and deletes the partial file before reporting the
            // error.
            discard(document, file)
            onError(e)
            return
        }
        try {
            pdf.close()
        }catch (e: Exception){
            onError(e)
            return
        }
        // Reached only when both the document and the writer have closed without an exception.
        onFinish(file)
    }

    fun createCircuitTable(data : List<Watering> ,
                           titleText : String ,
                           onFinish : (file : File) -> Unit ,
                           onError : (e: Exception) -> Unit){
        // Same flow as createFarmersTable, with start and end columns in place of mobile and
        // national code.
        val file = try { createFile(System.currentTimeMillis().toString()) } catch (e: Exception) { onError(e); return }
        val document = createDocument()
        try {
        setupPdfWriter(document , file)

        // add title of pdf
        document.add(PdfPTable(1).apply {
            addCell(createCellNoBorder(titleText , TITLE_FONT))
        })

        addLineSpace(document , 1)

        // setup table's column
        val table = createTable(4 , floatArrayOf(1f,1f,1f,1f))
        listOf(
            "نام و نام خانوادگی" ,
            "شروع" ,
            "پایان" ,
            "مقدار آبیاری"
        ).forEach { table.addCell(createCell(it)) }

        // fill table's cells from data
        data.forEach {
            table.addCell(createCell(it.family))
            // The pattern prints year/month/day, two spaces, then hour:minute.
            val format = PersianDateFormat("Y/m/d  H:i")
            // Seconds become milliseconds after the widening to Long, so 2,000,000,000 times 1000
            // does not overflow Int.
            val tmp1 = PersianDate(it.time_start.toLong() * 1000)
            table.addCell(createCell(format.format(tmp1)))
            val tmp = PersianDate(it.time_end.toLong() * 1000)
            table.addCell(createCell(format.format(tmp)))
            // Same quotient and remainder split by 60 as in the farmers table.
            table.addCell(createCell("${it.meghdar_abyari.toInt() / 60}:${it.meghdar_abyari.toInt() % 60}"))
        }

        document.add(table)
        document.close()
        } catch (e: Exception) {
            discard(document, file)
            onError(e)
            return
        }
        try {
            pdf.close()
        }catch (e: Exception){
            onError(e)
            return
        }
        onFinish(file)
    }

}
