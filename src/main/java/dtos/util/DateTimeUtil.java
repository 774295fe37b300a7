/*
 * Converts between epoch milliseconds, Date, LocalDate and text, and builds and reads "start/end"
 * date windows whose two halves are joined by getInterval. Windows come in two text shapes: full
 * timestamps like '2021-12-12T05:28:07.000Z', and date-only 'yyyy-MM-dd' parts from older windows.
 * getIsoParsedDate and getSimpleFormatParsedDate are the shared parsers, and getIsoFormattedDate
 * is the shared printer. Most other methods split a window, parse each half, shift it by whole
 * days or pin it to the start or end of a day, then print and rejoin it. All methods are static
 * and keep no state, and each call builds its own formatters.
 */
package dtos.util;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeUtil {
    /**
     * Key values that extractDatesFromWindow and getWindowTimeStamp match to choose the first or
     * second half of a window; extractDateFromWindow compares against the same text written
     * inline.
     */
    public static String START_DATE = "@start_date";
    public static String END_DATE = "@end_date";
    /**
     * Only getWindowTimeStamp writes to this logger.
     */
    private static Logger logger = LoggerFactory.getLogger(DateTimeUtil.class);


    /**
     * The start day is found in UTC, but the Calendar pins times in the JVM default zone. If the
     * days are two or more apart, the end is cut to the day after the start, so the window never
     * spans more than two calendar days. Example: the 10th and the 15th give
     * '…-10T00:00:00.000Z/…-11T23:59:59.999Z', while the 10th and the 11th keep the 11th as the
     * end day.
     */
    public static String createWindowFromMillis(final  long startDateInMillis, final  long endDateInMillis){
        Date startDate = DateTimeUtil.convertMillisIntoDate(startDateInMillis);
        Date endDate = DateTimeUtil.convertMillisIntoDate(endDateInMillis);
        LocalDate localStartDate = DateTimeUtil.convertDateTOLocalDate(startDate);
        LocalDate localEndDate = DateTimeUtil.convertDateTOLocalDate(endDate);

        final int diffInDays = DateTimeUtil.checkDifferenceInDays(localStartDate, localEndDate);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startDateISO = DateTimeUtil.getIsoFormattedDate(calendar.getTime());

        // This loads the real end day by default, and the branch below replaces it with start + 1
        // day before the time is pinned.
        calendar.setTime(endDate);
        if (diffInDays >= 2) {
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String endDateISO = DateTimeUtil.getIsoFormattedDate(calendar.getTime());

        return DateTimeUtil.getInterval(startDateISO, endDateISO);
    }

    /**
     * A null zone falls back to the JVM default zone. An ID that TimeZone does not recognise maps
     * to GMT instead of failing.
     */
    public static LocalDate getLocalDate(long timeInMillis, String timeZone){
        LocalDate localDate;
        if(timeZone != null){
            localDate = Instant.ofEpochMilli(timeInMillis).atZone(TimeZone.getTimeZone(timeZone).toZoneId()).toLocalDate();
        } else {
            localDate = Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return localDate;
    }

    public static LocalDateTime getLocalDateTime(long timeInMillis, String timeZone){
        LocalDateTime localDateTime;
        if(timeZone != null){
            localDateTime = Instant.ofEpochMilli(timeInMillis).atZone(TimeZone.getTimeZone(timeZone).toZoneId()).toLocalDateTime();
        } else {
            localDateTime = Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDateTime();
        }
        return localDateTime;
    }

    /**
     * Counts whole days between the two dates; the result is negative when endDate is before
     * startDate.
     */
    public static int checkDifferenceInDays(LocalDate startDate, LocalDate endDate){
        return (int) ChronoUnit.DAYS.between(startDate, endDate);
    }

    public static Date convertMillisIntoDate(final long millis){
        return new Date(millis);
    }

    /**
     * The day is taken in UTC, whatever the JVM zone, so the same instant can fall on a different
     * day than under Calendar.getInstance().
     */
    public static LocalDate convertDateTOLocalDate(Date date){
        return date.toInstant().atZone(ZoneId.of("UTC")).toLocalDate();
    }

    @SneakyThrows
    public static Date getIsoParsedDate(final  String date, final boolean isEndDate) {
        Date parsed = null;
        final SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            parsed = isoFormatter.parse(date);
        } catch (Exception e) {
            Date simpleFormatParsedDate = getSimpleFormatParsedDate(date);

            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            DateTimeFormatter isoDtf =  DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS'Z'");
            if(isEndDate){
                // This rebuilds the end day as '…T23:59:59.999Z' and parses it back; LocalTime.MAX
                // has nine fractional digits, and the SSS pattern prints only the first three.
                simpleFormatParsedDate = isoFormatter.parse(LocalDateTime.of(LocalDate.parse(date, dtf), LocalTime.MAX).format(isoDtf));
            }
            return simpleFormatParsedDate;
        }
        return parsed;
    }

    public static String getIsoFormattedDate(final  Date date) {
        final SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            return isoFormatter.format(date);
        } catch (Exception e) {
            throw new RuntimeException("[DateTimeUtil] Error format this : " + date + " ISO formatter yyyy-MM-dd'T'HH:mm:ss.SSS'Z' exception: " + e.getMessage());
        }
    }


    @SneakyThrows
    public static String getSimpleFormattedDate(final  Date date) {
        final SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return isoFormatter.format(date);
        } catch (Exception e) {
            throw new RuntimeException("[DateTimeUtil] Error format this : " + date + " simple formatter type :- yyyy-MM-dd exception: " + e.getMessage());
        }
    }

    /**
     * SimpleDateFormat.parse(String) reads from the start of the text and ignores anything after
     * the date, so '2021-12-12 10:08:35' parses as 2021-12-12.
     */
    public static Date getSimpleFormatParsedDate(final  String date) {
        Date parsed;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            parsed = simpleDateFormat.parse(date);
        }  catch (Exception e) {
            throw new RuntimeException("[DateTimeUtil] Error parse this : " + date + " simple formatter type :- yyyy-MM-dd exception: " + e.getMessage());
        }
        return parsed;
    }

    /**
     * @param windowDate window date e.g '2021-12-20T05:28:07.000Z/2021-12-22T08:09:33.000Z'
     * @param key as '@start_date' or '@end_date'
     * @return date with "yyyy-MM-dd" format, or null if the key is unknown
     */
    public static String extractDateFromWindow(String windowDate, String key) {
        SimpleDateFormat dateSimpleForm = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");

        // Split window into start and end date
        String arrayDate[] = windowDate.split("/", 2);

        // Index or parse failures are caught here and rethrown with the window in the message.
        try {
            if (key.equals("@start_date")) {
                return simpleFormatter.format(dateSimpleForm.parse(arrayDate[0]));
            } else if (key.equals("@end_date")) {
                return simpleFormatter.format(dateSimpleForm.parse(arrayDate[1]));
            }
        } catch (Exception e) {
            throw new RuntimeException("[DateTimeUtil] Error parse this : " + windowDate + " date window date into ISO formatter exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Paddings are whole days: the start is moved back and pinned to 00:00:00.000, and the end is
     * moved forward and pinned to 23:59:59.999. Example: '2021-12-12', '2021-12-14', 1, 2 gives
     * '2021-12-11T00:00:00.000Z/2021-12-16T23:59:59.999Z'. Negative paddings move the ends inward.
     */
    public static String createWindowWithPadding(String startDate, String endDate, int startDatePadding, int endDatePadding){
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter isoDtf =  DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS'Z'");

        String parsedStartDate = LocalDateTime.of(LocalDate.parse(startDate, dtf).minusDays(startDatePadding), LocalTime.MIN).format(isoDtf);
        String parsedEndDate = LocalDateTime.of(LocalDate.parse(endDate, dtf).plusDays(endDatePadding), LocalTime.MAX).format(isoDtf);

        return DateTimeUtil.getInterval(parsedStartDate, parsedEndDate);
    }

    /**
     * Works with both full and date-only halves because getIsoParsedDate falls back to
     * 'yyyy-MM-dd'. Parse errors propagate unchanged, and an unknown key returns null.
     */
    public static String extractDatesFromWindow(String windowDate, String key) {
        if (key.equals(START_DATE)) {
            return DateTimeUtil.getSimpleFormattedDate(DateTimeUtil.getIsoParsedDate(getWindowSplited(windowDate)[0], false));
        } else if (key.equals(END_DATE)) {
            return DateTimeUtil.getSimpleFormattedDate(DateTimeUtil.getIsoParsedDate(getWindowSplited(windowDate)[1], true));
        }
        return null;
    }

    /**
     * Example: '2021-12-14' becomes '2021-12-14T23:59:59.999Z'.
     */
    public static String getWipEndDate(String endDate){
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter isoDtf =  DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS'Z'");
        return  LocalDateTime.of(LocalDate.parse(endDate, dtf), LocalTime.MAX).format(isoDtf);
    }

    /**
     * @param date with simpleFormatter e.g '2021-12-12'
     * @return date with "dd/MM/yyyy" format e.g '12/12/2021'
     */
    public static String formatDayMonthYearFormatter(String date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat( "dd/MM/yyyy" );
        return dateFormatter.format(getSimpleFormatParsedDate(date));
    }

    /**
     * @param date1 first date, starting with "yyyy-MM-dd"
     * @param date2 second date, starting with "yyyy-MM-dd"
     * @return true if date1 and date2 are in the same year and day of the year e.g '2021-12-12' is the same day than '2021-12-12 10:08:35'
     */
    public static boolean checkDateAreEquals(String date1, String date2) {
        // Both sides go through getSimpleFormatParsedDate, so any time after the date is ignored.
        // Comparing both day-of-year and year keeps the same day in different years from matching.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(getSimpleFormatParsedDate(date1));
        calendar2.setTime(getSimpleFormatParsedDate(date2));

        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * @return current date with simpleFormatter e.g '2021-12-12'
     */
    public static String getCurrentDate() {
        // Only the date part of the current date-time is printed, as 'yyyy-MM-dd'.
        return DateTimeFormatter.ISO_LOCAL_DATE.withZone( ZoneOffset.UTC ).format(LocalDateTime.now());
    }

    /**
     * @return current date minus 6 months with simpleFormatter e.g '2021-12-12'
     */
    public static String getSixMonthsBackDate() {
        // minusMonths clamps to the last valid day, so a current date of 2021-08-31 gives
        // '2021-02-28'.
        return DateTimeFormatter.ISO_LOCAL_DATE.withZone( ZoneOffset.UTC ).format(LocalDateTime.now().minusMonths(6));
    }

    /**
     * @param window, date window e.g '2021-12-12T05:28:07.000Z/2021-12-14T08:09:33.000Z' or '2021-12-12/2021-12-14' (for old versions)
     * @return array of String date like DateTime string (represent array start date and end date)
     */
    public static String[] getWindowSplited(String window) {
        // Callers read index 1 directly, so a window without a slash makes them throw
        // ArrayIndexOutOfBoundsException.
        return window.split("/", 2);
    }

    /**
     *
     * @param window, date window e.g '2021-12-12T05:28:07.000Z/2021-12-14T08:09:33.000Z' or '2021-12-12/2021-12-14' (for old versions)
     * @return window date with one day of padding on each side e.g '2021-12-11T05:28:07.000Z/2021-12-15T08:09:33.000Z'
     */
    public static String addWindowPaddings(String window) {
        // Full timestamps keep their time of day and move one day outward on each side. Date-only
        // halves are also accepted here through the getIsoParsedDate fallback, giving midnight of
        // the day before and 23:59:59.999 of the day after. The old-version method below is
        // reached only when something here throws, such as a missing slash.
        try {
            final Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(getIsoParsedDate(getWindowSplited(window)[0], false));
            calendarStart.add(Calendar.DATE, -1);
            String startDateISO = DateTimeUtil.getIsoFormattedDate(calendarStart.getTime());

            final Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(getIsoParsedDate(getWindowSplited(window)[1], true));
            calendarEnd.add(Calendar.DATE, 1);
            String endDateISO = DateTimeUtil.getIsoFormattedDate(calendarEnd.getTime());

            return DateTimeUtil.getInterval(startDateISO, endDateISO);
        } catch (Exception e) {
            return addWindowPaddingForOldVersiontWindow(window);
        }
    }
    
    /**
     * Each half must be 'yyyy-MM-dd'. Example: '2021-12-12/2021-12-14' gives
     * '2021-12-11T00:00:00.000Z/2021-12-15T23:59:59.999Z'. Any failure, including a missing second
     * half, is rethrown as a RuntimeException that carries the window text.
     */
    public static String addWindowPaddingForOldVersiontWindow(String window) {
        try {
            Date startDate = getSimpleFormatParsedDate(getWindowSplited(window)[0]);
            Date endDate = getSimpleFormatParsedDate(getWindowSplited(window)[1]);

            final Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(startDate);
            calendarStart.add(Calendar.DATE, -1);
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            calendarStart.set(Calendar.MILLISECOND, 0);
            String startDateISO = DateTimeUtil.getIsoFormattedDate(calendarStart.getTime());

            final Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endDate);
            calendarEnd.add(Calendar.DATE, 1);
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            calendarEnd.set(Calendar.MILLISECOND, 999);
            String endDateISO = DateTimeUtil.getIsoFormattedDate(calendarEnd.getTime());

            return DateTimeUtil.getInterval(startDateISO, endDateISO);
        } catch (Exception e) {
            throw new RuntimeException("[DateTimeUtil] Error parse this : " + window + " window into simple formatter exception: " + e.getMessage());
        }
    }

    /**
     * The text is joined as given, without any check, so the result can only be split back
     * correctly if start holds no slash.
     */
    public static String getInterval(final  String start, final String end) {
        return start + "/" + end;
    }

    /**
     * Both sides are parsed as start dates, so date-only values count from midnight. The result is
     * negative when endDate is earlier.
     */
    public static Long getDiffInMillis(String startDate, String endDate) {
        Date start = DateTimeUtil.getIsoParsedDate(startDate, false);
        Date end = DateTimeUtil.getIsoParsedDate(endDate, false);
        return end.getTime() - start.getTime();
    }

    @SneakyThrows
    public static Long getWindowTimeStamp (String window,  String key,  String timeZone) {
        String[] windowSplited = window.split("/", 2);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        //if timeZone is null -> use default time zone
        ZoneId tzone = ZoneId.systemDefault();
        if(timeZone != null){
            tzone = TimeZone.getTimeZone(timeZone).toZoneId();
        }
        try {
            if (key.equals(DateTimeUtil.START_DATE )){
                return LocalDateTime.parse(windowSplited[0], formatter).atZone(tzone).toInstant().toEpochMilli();
            } else if (key.equals(DateTimeUtil.END_DATE)){
                return LocalDateTime.parse(windowSplited[1], formatter).atZone(tzone).toInstant().toEpochMilli();
            }else {
                logger.error("[DateTimeUtil: getWindowTimeStamp]: Key is not defined");
                return LocalDateTime.now().atZone(tzone).toInstant().toEpochMilli();
            }
        } catch (Exception e){
            e.printStackTrace();
            throw new Exception ("[DateTimeUtil: getWindowTimeStamp] error when parse {}" + e);
        }
    }
}
