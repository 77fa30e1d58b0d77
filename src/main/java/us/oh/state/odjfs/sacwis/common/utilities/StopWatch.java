package us.oh.state.odjfs.sacwis.common.utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

/**
 * A timing utility.
 */
public class StopWatch {

   // PUBLIC PROPERTIES
   /**
    * Value to replace a <code>null</code> category with.
    */
   public static String EMPTY_CATEGORY = "<empty type>";
   /**
    * A default time formatting pattern.
    */
   public static String TIME_FORMAT = "HH:mm:ss.SSS";

   // PRIVATE PROPERTIES
   private String name = null;
   private Date startTime = null;
   private Date stopTime = null;
   /**
    * The top of the stack is the category currently timing. The entries below it are paused until
    * it stops.
    */
   private Stack<String> categories = null;
   /**
    * Each Date[] is {start, stop}, and stop stays null while the interval is open.
    */
   private Map<String,List<Date[]>> categoryTimes = null;

   // STATIC METHODS
   /**
    * Generates a string representation of a date.
    * @param input (Date) The date to convert.
    * @param format (String) The date format mask.
    * @return (String) The formatted date string.
    */
   public static String fromDate(Date input, String format) {
      String output = null;

      try {

         // Check for required parameters/default properties...
         if (format == null || format.trim().equals("")) format = "MM/dd/yyyy";

         // Check for date...
         if (input != null) {

            // Initialize formatter-able date...
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A fresh formatter per call means no SimpleDateFormat instance is shared between
            // threads.
            output = sdf.format(input);
         }

      }
      catch (Exception e) {
         // A rejected pattern is printed rather than thrown, and the method returns null. It also
         // returns null for a null input.
         e.printStackTrace();
      }

      return output;
   }

   // PUBLIC METHODS
   /**
    * Constructor
    * <ul><p>
    * Performs object initialization.
    * </ul>
    */
   public StopWatch() {}

   /**
    * Constructor
    * <ul><p>
    * Performs object initialization.
    * </ul>
    * @param name (String) The name (description) of the timer.
    */
   public StopWatch(String name) {
      setName(name);
   }

   /**
    * Gets the name (description) of the stopWatch.
    * @return (String) The name (description) of the stopWatch.
    */
   public String getName() {return name;}
   /**
    * Sets the name (description) of the stopWatch.
    * @param name (String) The name (description) of the stopWatch.
    */
   public void setName(String name) {this.name = name;}

   /**
    * Gets the stopWatch start time.
    * @return (Date) The time the stopWatch was started.
    */
   public Date getStartTime() {return startTime;}
   /**
    * Gets the stopWatch's start time formatting using the default time
    * formatting pattern.
    * @return (String) The time the stopWatch was started, formatted.
    */
   public String getStartTimeFormatted() {return getStartTimeFormatted(TIME_FORMAT);}
   /**
    * Gets the stopWatch's start time formatting using the given time
    * formatting pattern.
    * @param format (String) The time formatter.  This is a pattern passed into
    * java.util.SimpleDateFormat so read the documentation there for details.
    * @return (String) The time the stopWatch was started, formatted.
    */
   public String getStartTimeFormatted(String format) {
      // An unset time is reported as "(n/a)" here and never reaches fromDate, which would return
      // null.
      if (startTime == null) return "(n/a)";
      return fromDate(startTime, format);
   }

   /**
    * Sets the stopWatch start time.
    * @param startTime (Date) The time the stopWatch was started.
    */
   private void setStartTime(Date startTime) {this.startTime = startTime;}

   /**
    * Gets the stopWatch stop time.
    * @return (Date) The time the stopWatch was stopped.
    */
   public Date getStopTime() {return stopTime;}
   /**
    * Gets the stopWatch's stop time formatting using the default time
    * formatting pattern.
    * @return (String) The time the stopWatch was stopped, formatted.
    */
   public String getStopTimeFormatted() {return getStopTimeFormatted(TIME_FORMAT);}
   /**
    * Gets the stopWatch's stop time formatting using the given time
    * formatting pattern.
    * @param format (String) The time formatter.  This is a pattern passed into
    * java.util.SimpleDateFormat so read the documentation there for details.
    * @return (String) The time the stopWatch was stopped, formatted.
    */
   public String getStopTimeFormatted(String format) {
      if (stopTime == null) return "(n/a)";
      return fromDate(stopTime, format);
   }
   /**
    * Sets the stopWatch stop time.
    * @param stopTime (Date) The time the stopWatch was stopped.
    */
   private void setStopTime(Date stopTime) {this.stopTime = stopTime;}

   /**
    * Get the stack of active (not yet paused) categories.
    * @return (Stack<String>) The stack of active (not yet paused) categories.
    */
   public Stack<String> getCategories() {
      // The live stack is returned, so changes made by callers affect the watch.
      if (categories == null) setCategories(new Stack<String>());
      return categories;
   }

   /**
    * Set the stack of active (not yet paused) categories.
    * @param categories (Stack<String>) The stack of active (not yet paused)
    * categories.
    */
   private void setCategories(Stack<String> categories) {this.categories = categories;}

   /**
    * Get the category times map.
    * @return (Map) <String>, <List> &lt;Date[]&gt;.
    */
   public Map<String,List<Date[]>> getCategoryTimes() {
      // The live map is returned, so changes made by callers affect the watch.
      if (categoryTimes == null) setCategoryTimes(new TreeMap<String,List<Date[]>>());
      return categoryTimes;
   }

   /**
    * Gets the start/stop times of all categories (if category is
    * <code>null</code>) or the total duration of the given category.
    * [category]: start->stop==duration, start2->stop2==duration2, ...
    * @param category (String) The category name or <code>null</code> for all.
    * @return (String) The formatted category times or duration.
    */
   public String getCategoryTimesFormatted(String category) {return getCategoryTimesFormatted(category, TIME_FORMAT);}
   /**
    * Gets the start/stop times of all categories (if category is
    * <code>null</code>) or the total duration of the given category.
    * [category]: start->stop==duration, start2->stop2==duration2, ...
    * @param category (String) The category name or <code>null</code> for all.
    * @param format (String) The time formatter.
    * @return (String) The formatted category times or duration.
    */
   public String getCategoryTimesFormatted(String category, String format) {
      // This reads the field rather than the getter, so formatting never creates the map. TreeMap
      // keys come out sorted by name.
      if (categoryTimes == null || categoryTimes.size() == 0) return "(n/a)";
      if (category == null) {

         // Initialize buffer and status indicator...
         StringBuffer result = new StringBuffer();
         // Intervals within a category are joined by ", " and categories by "; ", as in { [A]:
         // t1->t2==d, t3->t4==d2; [B]: ... }.
         boolean newCategory = false;

         // Start aggregating...
         for (String categoryKey : categoryTimes.keySet()) {

            // Check for separator...
            if (result.length() > 0) result.append("; ");

            // Output category name header...
            result.append("[" + categoryKey + "]: ");
            newCategory = true;
            for (Date[] categoryTime : categoryTimes.get(categoryKey)) {

               // Check for separator...
               if (newCategory == false) result.append(", ");
               // An interval still open prints its start only, as start->(n/a).
               result.append(fromDate(categoryTime[0], format) + "->" + (categoryTime[1] == null ? "(n/a)" : fromDate(categoryTime[1], format) + "==" + getDeltaFormatted(format, categoryTime[1].getTime() - categoryTime[0].getTime())));
               newCategory = false;
            }

         }

         // Done...
         return "{ " + result.toString() + " }";
      }
      // For one category this is the total of its closed intervals.
      return getDeltaFormatted(format, getCategoryDurationsMilliseconds(category));
   }
   /**
    * Set the category times map.
    * @param categoryTimes (Map) <String>, <List> &lt;Date[]&gt; or null.
    */
   private void setCategoryTimes(Map<String,List<Date[]>> categoryTimes) {this.categoryTimes = categoryTimes;}

   /**
    * Starts the stopWatch.
    */
   public void start() {setStartTime(new Date());}

   /**
    * Starts a new category or resumes an existing category.
    * @param category (String) The category name.
    */
   public void categoryStart(String category) {

      // Check category...
      if (category == null) category = EMPTY_CATEGORY;
      // categoryPause and categoryResume look the interval list up without creating it, so a
      // category must be started here before it is paused or resumed.
      if (getCategoryTimes().get(category) == null) getCategoryTimes().put(category, new ArrayList<Date[]>()); 
      // Passing the category as its own base makes this a direct call, so the running top category
      // is paused and this one is pushed.
      categoryResume(category, category);
   }

   /**
    * Pauses the timer on the given category.
    * @param category (String) The category name.
    */
   public void categoryPause(String category) {categoryPause(category, category);}
   /**
    * Pauses the timer on the given category.
    * @param category (String) The category name.
    * @param baseCategory (String) The base category being worked with. 
    */
   private void categoryPause(String category, String baseCategory) {

      // Check category...
      if (category == null) category = EMPTY_CATEGORY;
      // Only the last interval is closed, and only while its stop is still null, so pausing twice
      // keeps the first stop time.
      if (getCategoryTimes().get(category).size() > 0) {
         Date[] lastTime = getCategoryTimes().get(category).get(getCategoryTimes().get(category).size() - 1);
         if (lastTime[1] == null) lastTime[1] = new Date();
      }
      // Only a direct pause, where category equals baseCategory, touches the stack. It pops the
      // category if it is on top and then resumes whatever is now on top, so only the top category
      // is ever timing. For example, start A, start B, stop B leaves A with two intervals and the
      // stack as [A]. Calls coming from categoryResume pass a different baseCategory and only
      // close the interval.
      if (category.equals(baseCategory) && getCategories().size() > 0 && getCategories().peek().equals(category)) getCategories().pop();

      // Check for stored active category...
      if (category.equals(baseCategory) && getCategories().size() > 0 && !getCategories().peek().equals(category)) categoryResume(getCategories().peek(), baseCategory);
   }

   /**
    * Resumes the timer on the given category.
    * @param category (String) The category name.
    */
   public void categoryResume(String category) {categoryResume(category, category);}
   /**
    * Resumes the timer on the given category.
    * @param category (String) The category name.
    * @param baseCategory (String) The base category being worked with. 
    */
   private void categoryResume(String category, String baseCategory) {

      // Check category...
      if (category == null) category = EMPTY_CATEGORY;

      // Check for active category...
      if (category.equals(baseCategory) && getCategories().size() > 0 && !getCategories().peek().equals(category)) categoryPause(getCategories().peek(), baseCategory);

      // Close this category's own open interval, as when it is already the running top category.
      // A null base category leaves the stack alone.
      categoryPause(category, null);

      // Start/restart category...
      getCategoryTimes().get(category).add(new Date[] {new Date(), null});

      // Remember category...
      if (category.equals(baseCategory) && (getCategories().size() == 0 || !getCategories().peek().equals(category))) getCategories().push(category);

   }

   /**
    * Stops the timer on the given category.
    * @param category (String) The category name.
    */
   public void categoryStop(String category) {

      // Check category...
      if (category == null) category = EMPTY_CATEGORY;

      // Pause category...
      categoryPause(category);
   }

   /**
    * Stops the stopWatch.
    */
   public void stop() {

      // Terminate stopWatch...
      setStopTime(new Date());

      // Check for any open categories...
      while (getCategories().size() > 0) {
         // Each categoryStop pops the top entry, so the loop ends once the stack is empty. A
         // category uncovered by a pop is resumed and then closed on the next pass, which adds a
         // near-zero interval. The stop time is set first, so category stops can fall slightly
         // after it.
         categoryStop(getCategories().peek());
      }

   }

   /**
    * Resets the timer.
    */
   public void reset() {
      // The collections are rebuilt empty by their getters on next use. The name is kept.
      setStartTime(null);
      setStopTime(null);
      setCategories(null);
      setCategoryTimes(null);
   }

   /**
    * Gets the stopWatch duration in milliseconds.  If the timer has not
    * been stopped yet, this will return the duration up to now.  If the 
    * timer has not been started yet, this will return <code>-1</code>.
    * @return (long) The stopWatch duration in milliseconds or <code>-1</code> if 
    * no start time was set.
    */
   public long getDurationMilliseconds() {
      // The result is -1 when the watch was never started. While it is running, the result is the
      // time elapsed up to now.
      if (getStartTime() != null && getStopTime() != null) return getStopTime().getTime() - getStartTime().getTime();
      if (getStartTime() != null) return System.currentTimeMillis() - getStartTime().getTime();
      return -1;
   }

   /**
    * Gets the stopWatch duration in seconds.
    * @return (float) The stopWatch duration in seconds.
    */
   public float getDurationSeconds() {
      // The guard keeps the -1 sentinel as -1 instead of -0.001.
      float duration = getDurationMilliseconds();
      if (duration > 0) duration = duration / 1000;
      return duration;
   }

   /**
    * Gets the stopWatch duration in minutes.
    * @return (float) The stopWatch duration in minutes.
    */
   public float getDurationMinutes() {
      // A -1 from getDurationSeconds likewise stays -1.
      float duration = getDurationSeconds();
      if (duration > 0) duration = duration / 60;
      return duration;
   }
   /**
    * Gets the stopWatch duration in HH:mm:ss.SSS format.
    * @return (String) The stopWatch duration in HH:mm:ss.SSS format.
    */
   public String getDurationFormatted() {return getDurationFormatted(TIME_FORMAT);}
   /**
    * Gets the stopWatch duration in the given format.
    * @param format (String) The time formatter.
    * @return (String) The stopWatch duration, formatted.
    */
   public String getDurationFormatted(String format) {
      // Both times are required, so a running watch prints "(n/a)" even though
      // getDurationMilliseconds would give the elapsed time.
      if (getStartTime() == null || getStopTime() == null) return "(n/a)";
      return getDeltaFormatted(format, getDurationMilliseconds());
   }

   /**
    * Get the total duration (in milliseconds) of all times in the given category.
    * @param category (String)
    * @return (long) The total duration.
    */
   public long getCategoryDurationsMilliseconds(String category) {

      // Check category...
      if (category == null) category = EMPTY_CATEGORY;

      // Loop through times and aggregate...
      long duration = 0;
      for (String categoryKey : getCategoryTimes().keySet()) {
         // A null category is read as EMPTY_CATEGORY above, as categoryStart stores it.
         if (category.equals(categoryKey)) {
            for (Date[] categoryTime : getCategoryTimes().get(categoryKey)) {
               // Open intervals are skipped, so a running category's current stretch counts only
               // once it is paused.
               if (categoryTime[0] != null && categoryTime[1] != null) duration += (categoryTime[1].getTime() - categoryTime[0].getTime());
            }
         }
      }

      // Done...
      return duration;
   }

   /**
    * Gets the stopWatch duration in seconds that a category was active.
    * @param category (String) The category name.
    * @return (float) The stopWatch duration in seconds for a category.
    */
   public float getCategoryDurationsSeconds(String category) {
      float duration = getCategoryDurationsMilliseconds(category);
      if (duration > 0) duration = duration / 1000;
      return duration;
   }

   /**
    * Gets the stopWatch duration in minutes.
    * @param category (String) The category name.
    * @return (float) The stopWatch duration in minutes for a category.
    */
   public float getCategoryDurationsMinutes(String category) {
      float duration = getCategoryDurationsSeconds(category);
      if (duration > 0) duration = duration / 60;
      return duration;
   }

   /**
    * Gets the stopWatch duration in HH:mm:ss.SSS format.
    * @param category (String) The category name or <code>null</code> for all.
    * @return (String) The stopWatch duration in HH:mm:ss.SSS format (or
    * {category=duration[,category=duration]*}),
    */
   public String getCategoryDurationsFormatted(String category) {return getCategoryDurationsFormatted(category, TIME_FORMAT);}
   /**
    * Gets the stopWatch duration in the given format.
    * @param category (String) The category name or <code>null</code> for all.
    * @param format (String) The time formatter.  This is a pattern passed into
    * java.util.SimpleDateFormat so read the documentation there for details.
    * @return (String) The stopWatch duration (or 
    * {category=duration[,category=duration]*}), formatted.
    */
   public String getCategoryDurationsFormatted(String category, String format) {
      // The getter creates an empty map as a side effect, so an unused watch reports "(n/a)".
      if (getCategoryTimes().size() == 0) return "(n/a)";
      if (category == null) {

         // Initialize buffer...
         StringBuffer result = new StringBuffer();

         // Start aggregating...
         for (String categoryKey : getCategoryTimes().keySet()) {

            // Check for separator...
            if (result.length() > 0) result.append(", ");
            // This produces output like { A=00:00:01.500, B=00:00:00.250 }.
            result.append(categoryKey + "=" + getDeltaFormatted(format, getCategoryDurationsMilliseconds(categoryKey)));
         }

         // Done...
         return "{ " + result.toString() + " }";
      }
      return getDeltaFormatted(format, getCategoryDurationsMilliseconds(category));
   }

   /**
    * Generates a string representation of a time delta using the default
    * time formatting pattern.
    * @param delta (double) The time delta in milliseconds.
    * @return (String) The formatted time delta.
    */
   public static String getDeltaFormatted(double delta) {return getDeltaFormatted(TIME_FORMAT, delta);}
   /**
    * Generates a string representation of a time delta.
    * @param format (String) The date format mask.
    * @param delta (double) The time delta in milliseconds.
    * @return (String) The formatted time delta.
    */
   public static String getDeltaFormatted(String format, double delta) {
      GregorianCalendar gc = new GregorianCalendar();
      // The delta is split into calendar fields. For example, 3723456 ms gives 456 ms, 3 s, 2 min
      // and 1 h, which prints as 01:02:03.456 with the default pattern.
      gc.set(GregorianCalendar.MILLISECOND, (int) (delta % 1000));
      delta = delta / 1000;
      gc.set(GregorianCalendar.SECOND, (int) (delta % 60));
      delta = delta / 60;
      gc.set(GregorianCalendar.MINUTE, (int) (delta % 60));
      delta = delta / 60;
      gc.set(GregorianCalendar.HOUR_OF_DAY, (int) (delta % 24));
      delta = delta / 24;
      // The calendar is lenient, so day 0 and year 0 roll over. With the default pattern, days are
      // dropped: 25 hours prints as 01:00:00.000.
      gc.set(GregorianCalendar.DAY_OF_YEAR, (int) (delta % 365));
      delta = delta / 365;
      gc.set(GregorianCalendar.YEAR, (int) delta);
      return fromDate(gc.getTime(), format);
   }

   /**
    * For logging.
    * @return (String) The stopWatch.
    */
   @Override
   public String toString() {
      // Category details appear only once any category has been started. The getter call creates
      // the map if it is absent.
      return "{ name=" + getName() + ", start=" + getStartTimeFormatted() + ", stop=" + getStopTimeFormatted() + ", duration=" + getDurationFormatted() + (getCategoryTimes().size() == 0 ? "" : ", categories=" + getCategoryTimes().keySet() + ", categories (active)=" + getCategories() + ", categoryDurations=" + getCategoryDurationsFormatted(null)) + " }";
   }

}
