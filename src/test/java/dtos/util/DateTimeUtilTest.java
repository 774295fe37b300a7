/*
 * Tests the string-based date and window helpers of DateTimeUtil. Windows are "start/end" strings
 * whose halves are either full ISO instants with milliseconds or plain yyyy-MM-dd dates. The
 * helpers build windows from millis or dates, pad them, split them into dates or timestamps, and
 * convert between zones. Expected values assume the UTC default zone that the class comment names.
 * The tests also fix the failure types and message prefixes for windows without a slash and for
 * unparsable text.
 */
package dtos.util;

import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

/** Runs with -Duser.timezone=UTC, set for Surefire in the pom. */
class DateTimeUtilTest {
    /**
     * A full-instant window spanning two days. It is shared by the padding and extraction tests.
     */
    private static final String WINDOW = "2021-12-12T05:28:07.000Z/2021-12-14T08:09:33.000Z";

    private static long millis(String instant) {
        return Instant.parse(instant).toEpochMilli();
    }

    @Test
    void buildsWindows() {
        // A start on 2021-12-10 at 13:00 and an end five days later give whole days from the start
        // day to the next day, 00:00:00.000 to 23:59:59.999 on the 11th. A same-day pair gives
        // that one day.
        assertEquals("2021-12-10T00:00:00.000Z/2021-12-11T23:59:59.999Z", DateTimeUtil.createWindowFromMillis(
                millis("2021-12-10T13:00:00Z"), millis("2021-12-15T09:00:00Z")));
        assertEquals("2021-12-10T00:00:00.000Z/2021-12-10T23:59:59.999Z", DateTimeUtil.createWindowFromMillis(
                millis("2021-12-10T13:00:00Z"), millis("2021-12-10T14:00:00Z")));
        // Padding subtracts one day from the start and adds two to the end: 2021-12-12 becomes the
        // 11th at 00:00 and 2021-12-14 becomes the 16th at 23:59:59.999.
        assertEquals("2021-12-11T00:00:00.000Z/2021-12-16T23:59:59.999Z",
                DateTimeUtil.createWindowWithPadding("2021-12-12", "2021-12-14", 1, 2));
        assertEquals("2021-12-14T23:59:59.999Z", DateTimeUtil.getWipEndDate("2021-12-14"));
    }

    @Test
    void padsFullAndDateOnlyWindows() {
        // A full window moves each half by one day and keeps its time of day. A date-only window
        // is also widened to whole days, giving the 11th at midnight to the 15th at 23:59:59.999.
        assertEquals("2021-12-11T05:28:07.000Z/2021-12-15T08:09:33.000Z", DateTimeUtil.addWindowPaddings(WINDOW));
        assertEquals("2021-12-11T00:00:00.000Z/2021-12-15T23:59:59.999Z",
                DateTimeUtil.addWindowPaddings("2021-12-12/2021-12-14"));
        assertEquals("2021-12-11T00:00:00.000Z/2021-12-15T23:59:59.999Z",
                DateTimeUtil.addWindowPaddingForOldVersiontWindow("2021-12-12/2021-12-14"));
    }

    @Test
    void readsWindowHalves() throws Exception {
        // Each half yields just its date part, whether the half is a full instant or a plain date.
        // A key other than START_DATE or END_DATE gives null.
        assertEquals("2021-12-12", DateTimeUtil.extractDatesFromWindow(WINDOW, DateTimeUtil.START_DATE));
        assertEquals("2021-12-14", DateTimeUtil.extractDatesFromWindow("2021-12-12/2021-12-14", DateTimeUtil.END_DATE));
        assertNull(DateTimeUtil.extractDatesFromWindow(WINDOW, "@other"));

        assertEquals("2021-12-20", DateTimeUtil.extractDateFromWindow(
                "2021-12-20T05:28:07.000Z/2021-12-22T08:09:33.000Z", "@start_date"));
        assertEquals("2021-12-22", DateTimeUtil.extractDateFromWindow(
                "2021-12-20T05:28:07.000Z/2021-12-22T08:09:33.000Z", "@end_date"));
        // The plain-date window works with extractDatesFromWindow above but makes
        // extractDateFromWindow throw, so the latter needs full instants.
        assertThrows(RuntimeException.class, () -> DateTimeUtil.extractDateFromWindow("2021-12-20/2021-12-22", "@start_date"));

        assertEquals(millis("2021-12-12T05:28:07Z"), DateTimeUtil.getWindowTimeStamp(WINDOW, DateTimeUtil.START_DATE, null));
        // The end half 08:09:33 is read as local time in Asia/Kolkata, at UTC+5:30, so it becomes
        // 02:39:33 UTC. With a null zone the start half is taken as given.
        assertEquals(millis("2021-12-14T02:39:33Z"), DateTimeUtil.getWindowTimeStamp(WINDOW, DateTimeUtil.END_DATE, "Asia/Kolkata"));
        long now = System.currentTimeMillis();
        // An unrecognised key falls back to the current time, checked within a one-minute margin.
        assertTrue(Math.abs(DateTimeUtil.getWindowTimeStamp(WINDOW, "@other", "UTC") - now) < 60_000);

        // One calendar day apart gives 86,400,000 ms. An end one second before the start gives a
        // negative -1,000.
        assertEquals(86_400_000L, DateTimeUtil.getDiffInMillis("2021-12-12", "2021-12-13"));
        assertEquals(-1_000L, DateTimeUtil.getDiffInMillis("2021-12-12T05:28:08.000Z", "2021-12-12T05:28:07.000Z"));
    }

    @Test
    void windowsWithoutSlashOrWithUnparsableHalvesFail() {
        // A window without a slash fails in padding with this message prefix, but in
        // extractDatesFromWindow it fails only when the missing second half is indexed.
        RuntimeException padding = assertThrows(RuntimeException.class, () -> DateTimeUtil.addWindowPaddings("2021-12-12"));
        assertTrue(padding.getMessage().startsWith("[DateTimeUtil] Error parse this : 2021-12-12 window into simple formatter"));
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> DateTimeUtil.extractDatesFromWindow("2021-12-12", DateTimeUtil.END_DATE));
        RuntimeException half = assertThrows(RuntimeException.class,
                () -> DateTimeUtil.extractDatesFromWindow("someday/2021-12-14", DateTimeUtil.START_DATE));
        // An unparsable start half fails with a message that names that half, "someday".
        assertTrue(half.getMessage().startsWith("[DateTimeUtil] Error parse this : someday simple formatter"));
        Exception timeStamp = assertThrows(Exception.class,
                () -> DateTimeUtil.getWindowTimeStamp("2021-12-12/2021-12-14", DateTimeUtil.START_DATE, null));
        // A date-only window cannot give a timestamp and fails with the getWindowTimeStamp message
        // prefix.
        assertTrue(timeStamp.getMessage().startsWith("[DateTimeUtil: getWindowTimeStamp] error when parse"));
    }

    @Test
    void convertsDatesAcrossZones() {
        // 20:00 UTC on the 12th is 01:30 on the 13th in Asia/Kolkata.
        long evening = millis("2021-12-12T20:00:00Z");
        assertEquals(LocalDate.of(2021, 12, 13), DateTimeUtil.getLocalDate(evening, "Asia/Kolkata"));
        assertEquals(LocalDate.of(2021, 12, 12), DateTimeUtil.getLocalDate(evening, null));
        // A null zone and an unknown zone id both give the UTC date, 2021-12-12, instead of
        // failing.
        assertEquals(LocalDate.of(2021, 12, 12), DateTimeUtil.getLocalDate(evening, "Nowhere/City"));
        assertEquals(LocalDateTime.of(2021, 12, 13, 1, 30), DateTimeUtil.getLocalDateTime(evening, "Asia/Kolkata"));
        assertEquals(LocalDateTime.of(2021, 12, 12, 20, 0), DateTimeUtil.getLocalDateTime(evening, null));
        // The day difference is signed: swapping the dates turns 5 into -5.
        assertEquals(5, DateTimeUtil.checkDifferenceInDays(LocalDate.of(2021, 12, 10), LocalDate.of(2021, 12, 15)));
        assertEquals(-5, DateTimeUtil.checkDifferenceInDays(LocalDate.of(2021, 12, 15), LocalDate.of(2021, 12, 10)));
    }

    @Test
    void parsesAndFormatsDates() {
        Date full = DateTimeUtil.getIsoParsedDate("2021-12-12T05:28:07.000Z", true);
        assertEquals("2021-12-12T05:28:07.000Z", DateTimeUtil.getIsoFormattedDate(full));
        // For a plain date the flag picks the day's bound: false gives 00:00:00.000 and true gives
        // 23:59:59.999.
        assertEquals("2021-12-12T00:00:00.000Z",
                DateTimeUtil.getIsoFormattedDate(DateTimeUtil.getIsoParsedDate("2021-12-12", false)));
        assertEquals("2021-12-12T23:59:59.999Z",
                DateTimeUtil.getIsoFormattedDate(DateTimeUtil.getIsoParsedDate("2021-12-12", true)));
        assertEquals("2021-12-12", DateTimeUtil.getSimpleFormattedDate(full));
        // Text after the date is ignored, so "2021-12-12 10:08:35" parses to the same date as
        // "2021-12-12".
        assertEquals(DateTimeUtil.getSimpleFormatParsedDate("2021-12-12"),
                DateTimeUtil.getSimpleFormatParsedDate("2021-12-12 10:08:35"));
        assertEquals("12/12/2021", DateTimeUtil.formatDayMonthYearFormatter("2021-12-12"));
        // Equality ignores the time part, but the dates must still match in full: the same day and
        // month in different years is unequal.
        assertTrue(DateTimeUtil.checkDateAreEquals("2021-12-12", "2021-12-12 10:08:35"));
        assertFalse(DateTimeUtil.checkDateAreEquals("2021-01-05", "2022-01-05"));

        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // Today and the date six months back are both computed in UTC, matching the zone of this
        // test run.
        assertEquals(today.toString(), DateTimeUtil.getCurrentDate());
        assertEquals(today.minusMonths(6).toString(), DateTimeUtil.getSixMonthsBackDate());
    }

    @Test
    void unparsableDateTextFails() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> DateTimeUtil.getSimpleFormatParsedDate("not a date"));
        // Unparsable text fails with a RuntimeException whose message names the input and the
        // expected yyyy-MM-dd pattern.
        assertTrue(e.getMessage().startsWith("[DateTimeUtil] Error parse this : not a date simple formatter type :- yyyy-MM-dd"));
    }
}
