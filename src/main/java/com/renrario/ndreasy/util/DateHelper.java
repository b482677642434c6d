package com.renrario.ndreasy.util;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {

    /**
     * Input year is in the Buddhist era. Subtracting 543 gives the Gregorian year, e.g. 2560
     * becomes 2017. Text that does not match the pattern, or a day that its month does not
     * have, makes Joda throw IllegalArgumentException.
     */
    public static String getDateFormatForAPI(String date) {
        //Thai Year, read in the Buddhist calendar so that 29/2/2547 (2004) is a valid date
        DateTime dateTime = DateTimeFormat.forPattern("d/M/yyyy").withChronology(BuddhistChronology.getInstance()).parseDateTime(date);

        DateTime gregorianDate = new DateTime(dateTime.getYear() - 543, dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour());


        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        return dtf.print(gregorianDate);
    }

    /**
     * Reverse of getDateFormatForAPI: adds 543 for display, e.g. 2017 becomes 2560. A day that
     * its month does not have makes Joda throw IllegalArgumentException.
     */
    public static String getDateFormatToShow(String date) {
        //Thai Year
        DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date);

        DateTime buddhistDate = new DateTime(dateTime.getYear() + 543, dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour(),
                BuddhistChronology.getInstance());


        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd/MM/yyyy");
        return dtf.print(buddhistDate);
    }

    /**
     * No era shift here; the year is returned as written, and read in the Buddhist calendar so
     * that 29/2/2547 (2004) is a valid date.
     */
    public static DateTime getDateTimeBirthDay(String date) {
        return DateTimeFormat.forPattern("d/M/yyyy").withChronology(BuddhistChronology.getInstance()).parseDateTime(date);
    }

    /**
     * Prints today's date with Thai month abbreviations and the Buddhist year, e.g. Gregorian 2017
     * prints as 2560.
     */
    public static String getNowDate() {
        Locale locale = new Locale("th", "TH"); // Create Locale

        // Create Thai Date ( BUDDHIST ERA )
        DateTime dateTime = new DateTime().withChronology(BuddhistChronology.getInstance());
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(locale);
        return fmt.print(dateTime);
    }
}
