/*
 * Wraps a Calendar with Monday as first day and at least four days in week one, which gives
 * ISO-style week numbers. Day-level dates can be built from parts, yyyy-mm-dd strings, week
 * numbers, Timestamps or java.util.Date. Comparison, equality and hashing go through the
 * yyyy-mm-dd text from toString, so the time of day the Calendar still holds is ignored. Months
 * and weekdays are exposed 1-based, with Monday as 1, translated from Calendar's own numbering.
 */
package lanvarex.lib.misc;

import java.text.ParseException;
import java.util.Calendar;
import java.util.regex.Pattern;

// Date wrapper around Calendar, with weeks starting on Monday.
//
public class Date implements Comparable<Date>
{
   /**
    * Starts as the current moment; every constructor but the no-argument one used by getCurrent
    * then overwrites it.
    */
   private final Calendar _cal = getNewCalendar();

   private Date() {
   }

   private Date(java.util.Date date) {
      _cal.setTime(date);
   }

   private Date(int year, int month, int date) {
      // Only the date fields change, so the time of day stays that of creation. Calendar is
      // lenient by default, so month 13 rolls into January of the next year instead of failing.
      _cal.set(year, month - 1, date);
   }

   private Date(Calendar cal) {
      // Copies the instant, not the other calendar, so this calendar's own week settings stay in
      // force.
      _cal.setTime(cal.getTime());
   }

   public static Date fromDate(java.util.Date date) {
      return new Date(date);
   }

// Creates a Date from a string with the format 
// yyyy-mm-dd
   public static Date fromDateString(String date) throws IllegalArgumentException {
      // Parts are parsed as integers, so single-digit months and days are accepted and
      // out-of-range values roll over. A leading minus adds an empty part and is rejected.
      String[] items = date.split(Pattern.quote("-"));
      if (items.length != 3) {
         throw new IllegalArgumentException("Illegal string format.");
      }
      try {
         int year  = Integer.parseInt(items[0]);
         int month = Integer.parseInt(items[1]);
         int day   = Integer.parseInt(items[2]);
         return new Date(year, month, day);
      } catch (NumberFormatException ex) {
          throw new IllegalArgumentException("Illegal string format.");
      }
   }

   public static Date fromTimestamp(Timestamp ts) {
      return new Date(ts.getCalendar());
   }

   public static Date getCurrent() {
      return new Date();
   }

   public static Date getDate(int year, int month, int date) {
      return new Date(year, month, date);
   }

   public static Date getDate(String dateStr) throws ParseException {
      Calendar cal = ISO8601.toCalendar(dateStr);
      return new Date(cal);
   }

   public static Date getDateFromWeek(int year, int weekno, int day) {
      // day runs 1-7 with 1 as Monday; any other value throws. The week number follows this
      // calendar's Monday-first, four-day rule.
      int calDay = toCalenderDayNumber(day);
      if (calDay < 0) throw new IllegalArgumentException();
      Calendar cal = getNewCalendar();
      cal.setWeekDate(year, weekno, calDay);
      return new Date(cal);
   }

   public static int getDaysInMonth(int year, int month) {
// Months start from zero in Calendar
      Calendar cal = getNewCalendar();
      cal.set(year, month - 1, 1);
      // getActualMaximum accounts for leap years, giving 29 for month 2 in a leap year.
      return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
   }

   public static int getNumberOfWeeks(int year) {
      Calendar cal = getNewCalendar();
      cal.set(year, 0, 1);
      // Counts weeks under the Monday-first, four-day rule set in getNewCalendar.
      return cal.getActualMaximum(Calendar.WEEK_OF_YEAR);

   }

   private static Calendar getNewCalendar() {
      Calendar calendar = Calendar.getInstance();
      calendar.setFirstDayOfWeek(Calendar.MONDAY);
      // Together with the Monday start, this gives ISO 8601 week numbering: week 1 is the first
      // week that holds a Thursday.
      calendar.setMinimalDaysInFirstWeek(4);
      return calendar;
   }

   /**
    * Maps 1 (Monday) through 7 (Sunday) to Calendar constants, which are all positive, so -1 can
    * flag anything else for the caller to reject.
    */
   private static int toCalenderDayNumber(int day) {
      int ret;
      switch(day) {
         case 1:
            ret = Calendar.MONDAY;
            break;
         case 2:
            ret = Calendar.TUESDAY;
            break;
         case 3:
            ret = Calendar.WEDNESDAY;
            break;
         case 4:
            ret = Calendar.THURSDAY;
            break;
         case 5:
            ret = Calendar.FRIDAY;
            break;
         case 6:
            ret = Calendar.SATURDAY;
            break;
         case 7:
            ret = Calendar.SUNDAY;
            break;
         default:
            ret = -1;
      }
      return ret;
   }

   public Date addDays(int daysToAdd) {
      // Adds on a fresh calendar so this Date stays unchanged; negative values go back in time,
      // and month and year boundaries roll over.
      Calendar cal = getNewCalendar();
      cal.setTime(_cal.getTime());
      cal.add(Calendar.DATE, daysToAdd);
      return new Date(cal);
   }

   @Override
   public int compareTo(Date o) {
      // Text order matches date order for four-digit years because every field is zero-padded.
      return toString().compareTo(o.toString());
   }

   @Override
   public boolean equals(Object d) {
      if (d != null && d instanceof Date) {
         return toString().equals(d.toString());
      } else {
         return false;
      }
   }

   public int getDay() {
      return _cal.get(Calendar.DAY_OF_MONTH);
   }

   // Months start from zero in Calendar
   public int getMonth() {
      return _cal.get(Calendar.MONTH) + 1;
   }

   // Returns 1-7 and 1 is MONDAY.
   public int getWeekDay() {
      int day = _cal.get(Calendar.DAY_OF_WEEK);
      int weekDay = 0;
      switch (day) {
         case Calendar.MONDAY:
            weekDay = 1;
            break;
         case Calendar.TUESDAY:
            weekDay = 2;
            break;
         case Calendar.WEDNESDAY:
            weekDay = 3;
            break;
         case Calendar.THURSDAY:
            weekDay = 4;
            break;
         case Calendar.FRIDAY:
            weekDay = 5;
            break;
         case Calendar.SATURDAY:
            weekDay = 6;
            break;
         case Calendar.SUNDAY:
            weekDay = 7;
            break;
         default:
            break;
      }
      return weekDay;
   }

   public Pair<Integer,Integer> getWeekNumber() {
      // Pairs the week with the week year, not the calendar year, so days near the turn of the
      // year can fall in week 1 of the next year or the last week of the previous one.
      int year = _cal.getWeekYear();
      int week = _cal.get(Calendar.WEEK_OF_YEAR);
      return new Pair<>(year, week);
   }

   public int getYear() {
      return _cal.get(Calendar.YEAR);
   }

   /**
    * Hashes the date text that equals compares, so the time of day takes no part.
    */
   @Override
   public int hashCode() {
      return toString().hashCode();
   }

   public String toDateString() {
      return toString();
   }

   public java.sql.Date toSQLDate() {
      // valueOf parses the same yyyy-mm-dd text that toString produces.
      return java.sql.Date.valueOf(toString());
   }

   @Override
   public String toString() {
      return String.format("%04d-%02d-%02d", _cal.get(Calendar.YEAR),
                                             _cal.get(Calendar.MONTH) + 1,
                                             _cal.get(Calendar.DAY_OF_MONTH));
   }

   public Timestamp toTimestamp() {
      return new Timestamp(_cal);
   }

}
