/*
 * Builds a landscape A4 PDF that lists visits in a right-to-left table, followed by a small
 * statistics table, and reports the file path through a callback once the document is closed. The
 * constructor does all of the work: it loads fonts, opens a PdfWriter on a fixed file name, and
 * registers a PdfHeaderFooterHelper as the page event. It then adds one seven-column row per
 * visit, plus an optional full-width note row, and counts visits by status and type as it goes.
 * While the document is written, iText calls the helper's onEndPage at the end of each page to
 * stamp a header that is built once and a footer that is rebuilt for each page. An empty visit
 * list writes no file and shows a failure toast instead.
 */
package app.invoice.pdf;

import app.activation.ActivationType;
import app.callback.CustomerCallback;
import app.date.DateFormatter;
import app.date.DateValue;
import app.text.StringResolver;
import app.util.AppHelper;
import app.util.DigitConverter;

import android.app.Activity;
import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import app.visit.Visit;
import app.contacts.Customer;
import app.license.License;
import app.prefs.AppPreferences;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Has no fields and no methods apart from the constructor; creating an instance writes the PDF
 * synchronously on the calling thread.
 */
public final class VisitPdfWriter {
    /**
     * The callback fires only on full success. It does not fire when the list is empty, when the
     * writer cannot be created, or when adding content throws a DocumentException; in those cases
     * the exception is only printed.
     */
    public VisitPdfWriter(Context context, ArrayList<Visit> visits, String subTitle, CustomerCallback visitPdfCallBack) {
        super();
        // Only a non-empty list produces a document. With zero visits, control goes to the else
        // branch, which shows the toast instead.
        if (visits.size() > 0) {
            BaseFont baseFont = null;
            BaseFont iconFont = null;
            try {
                // IDENTITY_H with embedding set to true stores the glyphs in the PDF. That lets
                // the right-to-left text and the icon glyphs render on viewers that do not have
                // these fonts installed.
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
                iconFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // The regular body font is used for header cells and most data cells. The icon font at
            // the same size is used only for the star ratings.
            Font descFont = new Font(baseFont, 10.5f);
            Font iconsFont = new Font(iconFont, 10.5f);

            // The slightly larger font is used for customer names and for every cell of the
            // statistics table.
            Font descBoldFont = new Font(baseFont, 11.8f);

            // The gray 10pt font is used only for the note row under a visit, so notes look
            // secondary to the row above them.
            Font smallFont = new Font(baseFont, 10f);
            smallFont.setColor(BaseColor.GRAY);

            // Create the pdf directory if it's not exist
            File directory = Froosha.Companion.getAppDocDir();
            // The nested "Visits/Pdf" folder sits under the app document directory, and mkdirs
            // creates any missing parent folders as well.
            File path = new File(directory, "Visits/Pdf");
            if (!path.exists()) {
                path.mkdirs();
            }

            // Rotating A4 gives a landscape page of 842 by 595 points, which leaves room for the
            // seven columns.
            Document document = new Document(PageSize.A4.rotate());
            // The left and right margins are 0, the top is 73 and the bottom is 80.
            // PdfHeaderFooterHelper draws the header and footer inside these top and bottom bands,
            // so changing the margins moves that content too.
            document.setMargins(0, 0, 73, 80);

            // Generate the file name
            String fileName = StringResolver.INSTANCE.resolve(context.getString(R.string.title_activity_visit)) + ".pdf";
            // The file name depends only on the resolved activity title. Each run therefore reuses
            // the same path, and FileOutputStream truncates any earlier file with that name.
            File file = new File(path.getAbsolutePath(), fileName);

            // The helper is built before the document opens, so its header, including the creation
            // time, is fixed at this moment and repeats unchanged on every page.
            final VisitPdfWriter.PdfHeaderFooterHelper event = new VisitPdfWriter.PdfHeaderFooterHelper(context, subTitle);

            // Statics
            int visitsCount = 0, visitsDone = 0, visitsUnDone = 0, typeIn = 0, typeOut = 0;

            // Setting PDFWriter
            PdfWriter pdfWriter = null;
            try {
                // If this fails, pdfWriter stays null and nothing is written: the method returns
                // below without calling back.
                pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(file));
            } catch (DocumentException e1) {
                e1.printStackTrace();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            // The page event has to be set before document.open(); otherwise the first page's
            // onEndPage would not be routed to the helper.
            if (pdfWriter != null) {
                pdfWriter.setPageEvent(event);
            } else {
                return;
            }

            // Open the document
            document.open();

            // Only DocumentException is caught here. The document is closed and the callback is
            // invoked at the end of this block, so neither happens if any add fails.
            try {
                // Every row must supply exactly seven cells, or one note cell with colspan 7, to
                // keep later cells in their intended columns. The header row and each visit row
                // both add seven cells.
                PdfPTable table = new PdfPTable(7);
                // These are relative widths that sum to 100, so each value is a percentage of the
                // table width. For example, 20 of the 95% table on an 842pt page is about 160pt.
                int widths[] = {15, 20, 10, 20, 15, 10, 10};
                // The table takes 95% of the available width. With left and right margins of 0,
                // this comes to about 800pt on the rotated page.
                table.setWidthPercentage(95);
                // In right-to-left mode the first cell of each row is drawn at the right edge, so
                // the number column appears rightmost.
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.setWidths(widths);
                // The first row, made of the seven title cells, is treated as a header and
                // repeated at the top of every page the table spans.
                table.setHeaderRows(1);
                table.setExtendLastRow(false);
                // number
                PdfPCell number = new PdfPCell(new Phrase(context.getString(R.string.num), descFont));
                // Each title cell repeats the same layout: right-to-left text, centered, top and
                // bottom borders only, a fixed 24pt height and a light gray fill.
                number.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                number.setVerticalAlignment(Element.ALIGN_CENTER);
                number.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Combining TOP and BOTTOM with a bitwise OR draws two horizontal rules around the
                // header row and no vertical lines.
                number.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                number.setBorderWidth(0.7f);
                number.setPaddingTop(4);
                number.setPaddingBottom(0);
                // A fixed height clips any longer title instead of growing the row, which keeps
                // the header row exactly 24pt tall.
                number.setFixedHeight(24);
                // The fill color (249, 249, 249) is a near-white gray that separates the title row
                // from the white data rows.
                number.setBackgroundColor(new BaseColor(249, 249, 249));
                // customerTitle
                PdfPCell customerTitle = new PdfPCell(new Phrase(context.getString(R.string.customer), descFont));
                customerTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                customerTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                customerTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                customerTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                customerTitle.setBorderWidth(0.7f);
                customerTitle.setPaddingTop(4);
                customerTitle.setPaddingBottom(0);
                customerTitle.setFixedHeight(24);
                customerTitle.setBackgroundColor(new BaseColor(249, 249, 249));
                // visitTypeTitle
                PdfPCell visitTypeTitle = new PdfPCell(new Phrase(context.getString(R.string.sort_visit_type), descFont));
                visitTypeTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                visitTypeTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                visitTypeTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                visitTypeTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                visitTypeTitle.setBorderWidth(0.7f);
                visitTypeTitle.setPaddingTop(4);
                visitTypeTitle.setPaddingBottom(0);
                visitTypeTitle.setFixedHeight(24);
                visitTypeTitle.setBackgroundColor(new BaseColor(249, 249, 249));
                // typeTitle
                PdfPCell typeTitle = new PdfPCell(new Phrase(AppPreferences.INSTANCE.getString3(context.getString(R.string.category)), descFont));
                // The category title comes from AppPreferences.getString3 instead of directly from
                // resources, unlike the other six titles.
                typeTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                typeTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                typeTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                typeTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                typeTitle.setBorderWidth(0.7f);
                typeTitle.setPaddingTop(4);
                typeTitle.setPaddingBottom(0);
                typeTitle.setFixedHeight(24);
                typeTitle.setBackgroundColor(new BaseColor(249, 249, 249));
                // descTitle
                PdfPCell descTitle = new PdfPCell(new Phrase(context.getString(R.string.desc), descFont));
                descTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                descTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                descTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                descTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                descTitle.setBorderWidth(0.7f);
                descTitle.setPaddingTop(4);
                descTitle.setPaddingBottom(0);
                descTitle.setFixedHeight(24);
                descTitle.setBackgroundColor(new BaseColor(249, 249, 249));
                // starTitle
                PdfPCell starTitle = new PdfPCell(new Phrase(context.getString(R.string.rate), descFont));
                starTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                starTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                starTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                starTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                starTitle.setBorderWidth(0.7f);
                starTitle.setPaddingTop(4);
                starTitle.setPaddingBottom(0);
                starTitle.setFixedHeight(24);
                starTitle.setBackgroundColor(new BaseColor(249, 249, 249));
                // visitStarsTitle
                PdfPCell visitStarsTitle = new PdfPCell(new Phrase(context.getString(R.string.visit_stars), descFont));
                visitStarsTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                visitStarsTitle.setVerticalAlignment(Element.ALIGN_CENTER);
                visitStarsTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
                visitStarsTitle.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                visitStarsTitle.setBorderWidth(0.7f);
                visitStarsTitle.setPaddingTop(4);
                visitStarsTitle.setPaddingBottom(0);
                visitStarsTitle.setFixedHeight(24);
                visitStarsTitle.setBackgroundColor(new BaseColor(249, 249, 249));

                // These seven title cells are added in order and form the row that
                // setHeaderRows(1) repeats.
                table.addCell(number);
                table.addCell(customerTitle);
                table.addCell(visitTypeTitle);
                table.addCell(typeTitle);
                table.addCell(descTitle);
                table.addCell(starTitle);
                table.addCell(visitStarsTitle);

                // Each iteration adds seven data cells and, when the visit has a note, an eighth
                // cell spanning all seven columns. It also updates the counters shown later in the
                // statistics table.
                for (Visit visit : visits) {
                    boolean haveNote = false;
                    // Newlines become spaces and the ends are trimmed, so the note fits on one
                    // line. For example, " call back\nlater " becomes "call back later". A null
                    // description becomes an empty string, which means there is no note.
                    String note = visit.getVisDescription() != null ? StringsKt.trim((CharSequence) StringsKt.replace(visit.getVisDescription(), "\n", " ", false)).toString() : "";
                    if (note.length() > 0) {
                        haveNote = true;
                    }
                    // The counter is incremented before use, so the first row shows 1. After the
                    // loop, visitsCount equals visits.size().
                    visitsCount++;
                    PdfPCell numbered = new PdfPCell(new Phrase((DigitConverter.Companion.latinToPersianDigits(String.valueOf(visitsCount))), descFont));
                    numbered.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    numbered.setVerticalAlignment(Element.ALIGN_CENTER);
                    numbered.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // When a note row follows, the data cells drop their bottom border. The note
                    // cell's bottom border then closes the pair, and the visit and its note read
                    // as one block.
                    numbered.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    numbered.setBorderWidth(0.7f);
                    numbered.setPaddingTop(4);
                    numbered.setPaddingBottom(0);
                    numbered.setFixedHeight(24);
                    table.addCell(numbered);
                    // Add visit color
                    PdfPCell color;
                    // A null color is replaced by an empty string before the switch, because
                    // switching on a null String throws a NullPointerException.
                    String visitColor = visit.getVisColor();
                    // Only exact, case-sensitive matches of these uppercase hex strings select a
                    // color label. A lowercase variant of the same code falls through to the
                    // default.
                    switch (visitColor != null ? visitColor : "") {
                        case "#F9E53D":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_yellow), descFont));
                            break;
                        case "#FCAF39":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_orange), descFont));
                            break;
                        case "#56A5FB":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_blue), descFont));
                            break;
                        case "#C3E742":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_green), descFont));
                            break;
                        case "#FC635A":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_red), descFont));
                            break;
                        case "#C972F2":
                            color = new PdfPCell(new Phrase(context.getString(R.string.visit_color_purple), descFont));
                            break;
                        // This one listed color shows a dash instead of a named color.
                        case "#B6B6B6":
                            color = new PdfPCell(new Phrase("-", descFont));
                            break;
                        // Null, empty and any unlisted color string all produce an empty cell. The
                        // row still gets its seven cells.
                        default:
                            color = new PdfPCell(new Phrase("", descFont));
                            break;
                    }

                    color.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    color.setVerticalAlignment(Element.ALIGN_CENTER);
                    color.setHorizontalAlignment(Element.ALIGN_CENTER);
                    color.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    color.setBorderWidth(0.7f);
                    color.setPaddingTop(4);
                    color.setPaddingBottom(0);
                    color.setFixedHeight(24);
                    table.addCell(color);

                    // Add visit date
                    PdfPCell date = new PdfPCell(new Phrase(DigitConverter.Companion.latinToPersianDigits(DateFormatter.format(new DateValue(visit.getVisDate()), "Y/m/d")), descFont));
                    // The date cell passes the visit date through DateValue and DateFormatter with
                    // the pattern "Y/m/d", then applies digit conversion, and uses the same row
                    // layout as the other cells.
                    date.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    date.setVerticalAlignment(Element.ALIGN_CENTER);
                    date.setHorizontalAlignment(Element.ALIGN_CENTER);
                    date.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    date.setBorderWidth(0.7f);
                    date.setPaddingTop(4);
                    date.setPaddingBottom(0);
                    date.setFixedHeight(24);
                    table.addCell(date);
                    // Add customer
                    Customer customer = Customer.repository.findById(visit.getCusId());
                    // The name is written as first name, a space, then last name, in the larger
                    // font so it stands out in the row.
                    PdfPCell c = new PdfPCell(new Phrase(customer.getName()+" "+customer.getLastName(), descBoldFont));
                    c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c.setVerticalAlignment(Element.ALIGN_CENTER);
                    c.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    c.setBorderWidth(0.7f);
                    c.setPaddingTop(4);
                    c.setPaddingBottom(0);
                    c.setFixedHeight(24);
                    table.addCell(c);

                    // Add visit type
                    PdfPCell vType;
                    // Type 0 counts as out and type 1 as income. Any other value gives an empty cell
                    // and neither counter changes, so typeIn + typeOut can be less than
                    // visitsCount.
                    switch (visit.getVisType()) {
                        case 0: {
                            vType = new PdfPCell(new Phrase(context.getString(R.string.sort_out), descFont));
                            typeOut++;
                            break;
                        }
                        case 1: {
                            vType = new PdfPCell(new Phrase(context.getString(R.string.sort_income), descFont));
                            typeIn++;
                            break;
                        }
                        default: {
                            vType = new PdfPCell(new Phrase("", descFont));
                        }
                    }

                    // Visit status
                    String status = "";
                    // Status 1 is counted as done and status 2 as undone. Any other value adds no
                    // text and changes neither counter, so done plus undone can be less than
                    // visitsCount.
                    if (visit.getVisStatus() == 1) {
                        status += context.getString(R.string.done);
                        visitsDone++;
                    } else if (visit.getVisStatus() == 2) {
                        status += context.getString(R.string.un_done);
                        visitsUnDone++;
                    }
                    // A next-visit date of 0 means none. Otherwise it is appended with the pattern
                    // "d/m/Y". For example, status 1 with a next date gives done text, " - ", the
                    // label, " -  ", then the date, and status 0 with a next date starts directly
                    // with " - ".
                    if (visit.getVisNextVisitDate() != 0) {
                        DateValue d = new DateValue(visit.getVisNextVisitDate());
                        status += " - "+context.getString(R.string.description_visit_date)+" -  "+DigitConverter.Companion.latinToPersianDigits(DateFormatter.format(d, "d/m/Y"));
                    }

                    // Every branch of the switch above assigns vType, including the default
                    // branch, so this block always runs and applies the usual row layout.
                    if (vType != null) {
                        vType.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        vType.setVerticalAlignment(Element.ALIGN_CENTER);
                        vType.setHorizontalAlignment(Element.ALIGN_CENTER);
                        vType.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                        vType.setBorderWidth(0.7f);
                        vType.setPaddingTop(4);
                        vType.setPaddingBottom(0);
                        vType.setFixedHeight(24);
                    }

                    // The type cell is added after the status is computed but still lands in the
                    // fifth position, because it is the fifth cell added in this row.
                    table.addCell(vType);

                    PdfPCell s = new PdfPCell(new Phrase(status, descFont));
                    s.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    s.setVerticalAlignment(Element.ALIGN_CENTER);
                    s.setHorizontalAlignment(Element.ALIGN_CENTER);
                    s.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    s.setBorderWidth(0.7f);
                    s.setPaddingTop(4);
                    s.setPaddingBottom(0);
                    // This is the only data cell with a minimum height instead of a fixed one. A
                    // long status with a next-visit date can therefore grow the row beyond 24pt
                    // instead of being clipped.
                    s.setMinimumHeight(24);
                    table.addCell(s);

                    // Add stars
                    PdfPCell star;
                    // The rating is cast to int and selects one to five copies of the star_full
                    // glyph. Values of 0, negative values, or values above 5 give an empty cell.
                    switch ((int) visit.getVisStars()) {
                        case 5: {
                            star = new PdfPCell(new Phrase(context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full), iconsFont));
                            break;
                        }
                        case 4: {
                            star = new PdfPCell(new Phrase(context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full), iconsFont));
                            break;
                        }
                        case 3: {
                            star = new PdfPCell(new Phrase(context.getString(R.string.star_full) + context.getString(R.string.star_full) + context.getString(R.string.star_full), iconsFont));
                            break;
                        }
                        case 2: {
                            star = new PdfPCell(new Phrase(context.getString(R.string.star_full) + context.getString(R.string.star_full), iconsFont));
                            break;
                        }
                        case 1: {
                            star = new PdfPCell(new Phrase(context.getString(R.string.star_full), iconsFont));
                            break;
                        }
                        default: {
                            star = new PdfPCell(new Phrase("", iconsFont));
                        }
                    }
                    // The star cell uses the icon font set when the Phrase was built. The body
                    // font would not contain these glyphs.
                    star.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    star.setVerticalAlignment(Element.ALIGN_CENTER);
                    // Right alignment, combined with right-to-left layout, starts the stars at the
                    // same edge in every row, so ratings line up.
                    star.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    star.setBorder(haveNote ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    star.setBorderWidth(0.7f);
                    star.setPaddingTop(4);
                    // The 20pt left padding keeps five stars clear of the cell's left border.
                    star.setPaddingLeft(20);
                    star.setPaddingBottom(0);
                    star.setFixedHeight(24);
                    table.addCell(star);

                    // Add note
                    if (haveNote) {
                        // The note uses the small gray font and passes through the same digit
                        // conversion as the other cells.
                        PdfPCell noteCell = new PdfPCell(new Phrase(DigitConverter.Companion.latinToPersianDigits(note), smallFont));
                        noteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        // ALIGN_LEFT with right-to-left direction together with a 30pt right
                        // padding places the note text indented from the right edge of the row.
                        noteCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        noteCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        noteCell.setBorder(Rectangle.BOTTOM);
                        // The 30pt right padding indents the note under the row it belongs to.
                        noteCell.setPaddingRight(30);
                        noteCell.setPaddingBottom(10);
                        noteCell.setFixedHeight(24);
                        // A colspan of 7 makes the note one full row by itself, so it never shifts
                        // the cells of the next visit.
                        noteCell.setColspan(7);
                        table.addCell(noteCell);
                    }


                }
                // Statistics
                PdfPTable lastTable = new PdfPTable(2);
                // The statistics table takes 30% of the width and is aligned to the left, away
                // from the right edge where the main table's rows start.
                lastTable.setWidthPercentage(30);
                // Relative widths of 10 and 6 give the label column 10/16 = 62.5% of this table
                // and the value column 37.5%.
                int lastWidth[] = {10, 6};
                lastTable.setWidths(lastWidth);
                lastTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // With right-to-left layout, each label cell appears to the right of its value
                // cell.
                lastTable.setHorizontalAlignment(Element.ALIGN_LEFT);
                // keepTogether moves the whole block to the next page instead of splitting it when
                // it does not fit below the main table.
                lastTable.setKeepTogether(true);
                lastTable.setExtendLastRow(false);

                // The two borderless 20pt empty cells form one spacer row between the main table
                // and the statistics.
                PdfPCell emptyCell = new PdfPCell(new Phrase("", descBoldFont));
                emptyCell.setFixedHeight(20);
                emptyCell.setBorder(Rectangle.NO_BORDER);
                lastTable.addCell(emptyCell);

                emptyCell = new PdfPCell(new Phrase("", descBoldFont));
                emptyCell.setFixedHeight(20);
                emptyCell.setBorder(Rectangle.NO_BORDER);
                lastTable.addCell(emptyCell);

                // Visits count
                PdfPCell vCount = new PdfPCell(new Phrase(context.getString(R.string.filtered_visits_count)+":", descBoldFont));
                vCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                vCount.setVerticalAlignment(Element.ALIGN_CENTER);
                vCount.setHorizontalAlignment(Element.ALIGN_LEFT);
                vCount.setBorder(Rectangle.NO_BORDER);
                vCount.setBorderWidth(0.7f);
                vCount.setPaddingBottom(0);
                vCount.setPaddingRight(20);
                vCount.setFixedHeight(18);
                lastTable.addCell(vCount);
                // The total is followed by a word from AppPreferences.getString3, and digit
                // conversion is applied to the whole string.
                PdfPCell pVal = new PdfPCell(new Phrase(DigitConverter.Companion.latinToPersianDigits(visitsCount +" "+ AppPreferences.INSTANCE.getString3(context.getString(R.string.set_visit_replacement))), descBoldFont));
                pVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pVal.setVerticalAlignment(Element.ALIGN_CENTER);
                pVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                pVal.setBorder(Rectangle.NO_BORDER);
                pVal.setBorderWidth(0.7f);
                pVal.setPaddingBottom(0);
                pVal.setPaddingRight(20);
                pVal.setFixedHeight(18);
                lastTable.addCell(pVal);

                // Done visits
                vCount = new PdfPCell(new Phrase(context.getString(R.string.done)+":", descBoldFont));
                vCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                vCount.setVerticalAlignment(Element.ALIGN_CENTER);
                vCount.setHorizontalAlignment(Element.ALIGN_LEFT);
                vCount.setBorder(Rectangle.NO_BORDER);
                vCount.setBorderWidth(0.7f);
                vCount.setPaddingBottom(0);
                vCount.setPaddingRight(20);
                vCount.setFixedHeight(18);
                lastTable.addCell(vCount);
                // The visits_count resource is used as a format string that receives the converted
                // done count. The undone, out and income rows below reuse it the same way.
                pVal = new PdfPCell(new Phrase(String.format(context.getString(R.string.visits_count), DigitConverter.Companion.latinToPersianDigits(String.valueOf(visitsDone))), descBoldFont));
                pVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pVal.setVerticalAlignment(Element.ALIGN_CENTER);
                pVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                pVal.setBorder(Rectangle.NO_BORDER);
                pVal.setBorderWidth(0.7f);
                pVal.setPaddingBottom(0);
                pVal.setPaddingRight(20);
                pVal.setFixedHeight(18);
                lastTable.addCell(pVal);

                // UnDone visits
                vCount = new PdfPCell(new Phrase(context.getString(R.string.un_done)+":", descBoldFont));
                vCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                vCount.setVerticalAlignment(Element.ALIGN_CENTER);
                vCount.setHorizontalAlignment(Element.ALIGN_LEFT);
                vCount.setBorder(Rectangle.NO_BORDER);
                vCount.setBorderWidth(0.7f);
                vCount.setPaddingBottom(0);
                vCount.setPaddingRight(20);
                vCount.setFixedHeight(18);
                lastTable.addCell(vCount);
                pVal = new PdfPCell(new Phrase(String.format(context.getString(R.string.visits_count), DigitConverter.Companion.latinToPersianDigits(String.valueOf(visitsUnDone))), descBoldFont));
                pVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pVal.setVerticalAlignment(Element.ALIGN_CENTER);
                pVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                pVal.setBorder(Rectangle.NO_BORDER);
                pVal.setBorderWidth(0.7f);
                pVal.setPaddingBottom(0);
                pVal.setPaddingRight(20);
                pVal.setFixedHeight(18);
                lastTable.addCell(pVal);

                // Type out
                vCount = new PdfPCell(new Phrase(context.getString(R.string.sort_out)+":", descBoldFont));
                vCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                vCount.setVerticalAlignment(Element.ALIGN_CENTER);
                vCount.setHorizontalAlignment(Element.ALIGN_LEFT);
                vCount.setBorder(Rectangle.NO_BORDER);
                vCount.setBorderWidth(0.7f);
                vCount.setPaddingBottom(0);
                vCount.setPaddingRight(20);
                vCount.setFixedHeight(18);
                lastTable.addCell(vCount);
                pVal = new PdfPCell(new Phrase(String.format(context.getString(R.string.visits_count), DigitConverter.Companion.latinToPersianDigits(String.valueOf(typeOut))), descBoldFont));
                pVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pVal.setVerticalAlignment(Element.ALIGN_CENTER);
                pVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                pVal.setBorder(Rectangle.NO_BORDER);
                pVal.setBorderWidth(0.7f);
                pVal.setPaddingBottom(0);
                pVal.setPaddingRight(20);
                pVal.setFixedHeight(18);
                lastTable.addCell(pVal);

                // Type in
                vCount = new PdfPCell(new Phrase(context.getString(R.string.sort_income)+":", descBoldFont));
                vCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                vCount.setVerticalAlignment(Element.ALIGN_CENTER);
                vCount.setHorizontalAlignment(Element.ALIGN_LEFT);
                vCount.setBorder(Rectangle.NO_BORDER);
                vCount.setBorderWidth(0.7f);
                vCount.setPaddingBottom(0);
                vCount.setPaddingRight(20);
                vCount.setFixedHeight(18);
                lastTable.addCell(vCount);
                pVal = new PdfPCell(new Phrase(String.format(context.getString(R.string.visits_count), DigitConverter.Companion.latinToPersianDigits(String.valueOf(typeIn))), descBoldFont));
                pVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pVal.setVerticalAlignment(Element.ALIGN_CENTER);
                pVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                pVal.setBorder(Rectangle.NO_BORDER);
                pVal.setBorderWidth(0.7f);
                pVal.setPaddingBottom(0);
                pVal.setPaddingRight(20);
                pVal.setFixedHeight(18);
                lastTable.addCell(pVal);

                // Add the table
                document.add(table);
                // The statistics table is added after the main table, so it follows the last visit
                // row on the last page.
                document.add(lastTable);

                // Close the document
                document.close();
                // close() flushes the last page, including its onEndPage header and footer, before
                // the path is handed to the callback, so the file is complete when the callback
                // receives it.
                visitPdfCallBack.onPdfCreated(file.getAbsolutePath());

            } catch (DocumentException ex) {
                ex.printStackTrace();
            }
        } else {
            ((Activity) context).runOnUiThread(() -> showFailureToast(context));
        }
    }

    /**
     * Reads the failure message from resources and shows it as a centered toast of the FAILED
     * type. The caller posts this to the UI thread, which requires the context to be an Activity.
     */
    private static final void showFailureToast(Context context) {
        AppHelper.Helpers helpers = AppHelper.Helpers;
        String message = context.getString(R.string.faild_genrat_pdf);
        helpers.showToast(context, message, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Receives iText page events. It builds the header table once in its constructor and rebuilds
     * the footer on every onEndPage, because the page number changes.
     */
    public final class PdfHeaderFooterHelper extends PdfPageEventHelper {
        /**
         * The context is kept for string lookups in onEndPage, which runs later, while the
         * document is being written.
         */
        private final Context context;

        /**
         * The header table is created once in the constructor and drawn unchanged on every page.
         */
        private PdfPTable headerTable;
        /**
         * The height is cached once, after all header rows exist, and is used to center the header
         * in the top margin.
         */
        private float headerHeight;

        /**
         * The footer table is replaced on every page, so only the most recent footer is kept.
         */
        private PdfPTable footerTable;
        /**
         * Starts at 0 and is incremented before use, so the first page shows 1.
         */
        private int pageNumber;

        /**
         * A null subtitle leaves the header with two rows, title and creation time; a non-null
         * subtitle adds a third row.
         */
        public PdfHeaderFooterHelper(Context context, String subTitle) {
            super();
            this.context = context;
            BaseFont baseFont = null;
            try {
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Font headerFont = new Font(baseFont, 15.9F);
            Font infoFont = new Font(baseFont, 9.0F);
            // A single-column table stacks each header cell as its own centered row.
            PdfPTable table = new PdfPTable(1);
            // A table drawn with writeSelectedRows needs an absolute total width. Using the full
            // rotated page width (842pt) centers the header across the page.
            table.setTotalWidth(PageSize.A4.rotate().getWidth());
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            this.headerTable = table;
            PdfPCell header = new PdfPCell(new Phrase(StringResolver.INSTANCE.resolve(this.context.getString(R.string.pdf_header_visit)), headerFont));
            header.setVerticalAlignment(Element.ALIGN_CENTER);
            header.setHorizontalAlignment(Element.ALIGN_CENTER);
            header.setFixedHeight(22.0F);
            header.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            header.setBorder(Rectangle.NO_BORDER);
            // The creation time is formatted with the pattern "H:i d/m/Y" when the helper is
            // built, not when each page ends.
            String createTime = String.format(this.context.getString(R.string.create_time_string), DigitConverter.Companion.latinToPersianDigits(DateFormatter.format(new DateValue(), "H:i d/m/Y")));
            PdfPCell perVis = new PdfPCell(new Phrase(createTime, infoFont));
            perVis.setVerticalAlignment(Element.ALIGN_CENTER);
            perVis.setHorizontalAlignment(Element.ALIGN_CENTER);
            perVis.setFixedHeight(22.0F);
            perVis.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            perVis.setBorder(Rectangle.NO_BORDER);
            PdfPCell subTitleCell = null;
            // The subtitle cell is built only when a subtitle is given, and the same null check
            // guards adding it below.
            if (subTitle != null) {
                PdfPCell info = new PdfPCell(new Phrase(subTitle, infoFont));
                info.setVerticalAlignment(Element.ALIGN_CENTER);
                info.setHorizontalAlignment(Element.ALIGN_CENTER);
                info.setFixedHeight(22.0F);
                info.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                info.setBorder(Rectangle.NO_BORDER);
                subTitleCell = info;
            }

            // The header rows appear in this order: title, creation time, then the optional
            // subtitle.
            this.headerTable.addCell(header);
            this.headerTable.addCell(perVis);
            if (subTitle != null) {
                this.headerTable.addCell(subTitleCell);
            }

            // Each fixed-height row is 22pt tall, so the total is 44pt for two rows or 66pt with a
            // subtitle.
            this.headerHeight = this.headerTable.getTotalHeight();
        }


        /**
         * This override is intentionally empty; nothing is written when the document closes.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
        }

        /**
         * iText calls this after each page's content is laid out, so both the header and the
         * footer are drawn on top of that page's content.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // The y value is the top of the header table. With two rows: top() = 595 - 73 = 522,
            // and 522 + (73 + 44) / 2 = 580.5, so the header spans 580.5 down to 536.5 and sits
            // centered in the 73pt top band.
            this.headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + this.headerHeight) / 2, writer.getDirectContent());
            // The counter advances once per page end, so it equals the number of the page being
            // finished.
            this.pageNumber++;
            BaseFont baseFont = null;
            BaseFont iconFont = null;
            try {
                iconFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", "Identity-H", true);
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Font valueFont = new Font(baseFont, 9.0F);
            Font iconsFont = new Font(iconFont, 10.0F);
            Font smallFont = new Font(baseFont, 8.0F);
            Font smallFont2 = new Font(baseFont, 8.0F);
            // The footer note is built from four chunks: two icon-font glyphs followed by two
            // small text strings, joined with spaces.
            Phrase footerPhrase = new Phrase();
            footerPhrase.add(new Chunk(this.context.getString(R.string.footer_icon), iconsFont));
            footerPhrase.add(new Chunk(" " + this.context.getString(R.string.star), iconsFont));
            footerPhrase.add(new Chunk("  " + this.context.getString(R.string.pdf_free_created), smallFont2));
            footerPhrase.add(new Chunk(" " + this.context.getString(R.string.app_website), smallFont));
            PdfPCell footer = new PdfPCell(footerPhrase);
            footer.setVerticalAlignment(Element.ALIGN_BOTTOM);
            footer.setHorizontalAlignment(Element.ALIGN_LEFT);
            footer.setPaddingRight(20.0F);
            footer.setBorder(Rectangle.NO_BORDER);
            footer.setFixedHeight(22.0F);
            // The page_number resource is used as a format string, and the page number is passed
            // through digit conversion.
            String pageText = String.format(this.context.getString(R.string.page_number), DigitConverter.Companion.latinToPersianDigits(String.valueOf(this.pageNumber)));
            PdfPCell info = new PdfPCell(new Phrase(pageText, valueFont));
            info.setVerticalAlignment(Element.ALIGN_BOTTOM);
            info.setHorizontalAlignment(Element.ALIGN_RIGHT);
            info.setPaddingLeft(20.0F);
            info.setBorder(Rectangle.NO_BORDER);
            info.setFixedHeight(22.0F);
            // The two-column table holds the footer note or an empty cell in one column and the
            // page number in the other.
            PdfPTable table = new PdfPTable(2);
            table.setTotalWidth(PageSize.A4.rotate().getWidth());
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            this.footerTable = table;

            // The empty cell has the same 22pt fixed height as the footer note, so the row height
            // does not change when the note is left out.
            PdfPCell empty = new PdfPCell();
            empty.setBorder(Rectangle.NO_BORDER);
            empty.setFixedHeight(22.0F);
            // Activated apps get an empty cell instead of the footer note
            this.footerTable.addCell(License.isActive(ActivationType.APP_ACTIVATION) ? empty : footer);
            this.footerTable.addCell(info);
            // The footer's top edge is drawn at document.bottom() - 40. With the 80pt bottom
            // margin this is y = 40, so the 22pt row spans 40 down to 18, inside the bottom band.
            this.footerTable.writeSelectedRows(0, -1, document.left(), document.bottom() - 40, writer.getDirectContent());
        }
    }
}
