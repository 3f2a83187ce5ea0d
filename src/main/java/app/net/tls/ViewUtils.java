/*
 * Static helpers for view visibility, padding and lookup, byte and range checks, tracing,
 * analytics logging, themed resource reading and date parsing, plus abstract hooks that subclasses
 * implement for float values, results, errors and view state. Most helpers are stateless; the
 * exception is isTraceTagEnabled, which below API 29 caches a reflected method and tag in public
 * static fields on its first successful lookup. parseDate uses findNonTokenEnd to cut its input
 * into tokens and the DatePatterns matchers to classify each one. closeQuietly relies on
 * sneakyThrow to rethrow close failures without declaring them. The color and drawable readers
 * share one rule: a resolved resource id wins, and the TypedArray's own value is the fallback.
 */
package app.net.tls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.contacts.loader.Deferred;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import app.contacts3.ContactsRepository;
import app.contacts3.ValueTarget;
import support.ThrowableUtils;
import support.ColorResources;
import tracing.TraceApi29;
import futures.FutureConfig;
import futures.CallbackFuture;
import futures.FutureListener;
import handlers.DeferredRunnable;
import helpers.DeferredKt;
import dates.DatePatterns;
import okhttp3.internal.Util;
import text.CharSequenceUtils;

public abstract class ViewUtils {

   /**
    * Makes the view VISIBLE, calling setVisibility only when the state actually differs so an
    * already visible view is left untouched.
    */
   public static void showView(View view) {
      int visibility = view.getVisibility();
      if (visibility != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Compares count bytes of a from offsetA with count bytes of b from offsetB and stops at the
    * first mismatch; count 0 returns true. There are no range checks here, so an out-of-range
    * index surfaces as ArrayIndexOutOfBoundsException from the array access.
    */
   public static final boolean regionMatches(int offsetA, int offsetB, int count, byte[] a, byte[] b) {
      for(int index = 0; index < count; ++index) {
         if (a[index + offsetA] != b[index + offsetB]) {
            return false;
         }
      }

      return true;
   }


   public abstract float getFloatValue(ValueTarget target);


   public abstract void setFloatValue(ValueTarget target, float value);

   public abstract void onError(Throwable error);

   public abstract void onResult(w_2 result);

   /**
    * Throws NullPointerException carrying the given message when value is null; otherwise does
    * nothing.
    */
   public static void requireNonNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // OR-ing offset and byteCount is negative whenever either one is negative, so a single test
      // covers both. Comparing size - offset against byteCount avoids the overflow that offset +
      // byteCount could hit; for example size 10, offset 4, byteCount 7 gives 6 < 7 and throws.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
      }
   }

   public static void setDrawableTint(Drawable drawable, int color) {
         drawable.setTint(color);
   }

   public static final ViewGroup.LayoutParams createMatchWidthParamsCopy(ConstraintLayout layout){
      return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

    /**
     * Closes the closeable. A failure while closing is added to {@code cause} as suppressed
     * when a cause is given, and thrown otherwise.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
      // The outer catch only sees a close failure from the no-cause branch, and rethrows it
      // unchanged through sneakyThrow, so checked IOExceptions escape without a throws clause. A
      // null closeable is a no-op.
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
               return;
            }
            try {
               closeable.close();
               return;
            } catch (Throwable closeError) {
               ThrowableUtils.addSuppressed(cause, closeError);
               return;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /** Bit 4 of {@code flags} leaves out the bundle key, bit 8 leaves out the value. */
   public static void logAnalyticsEvent(Context context, String eventName, String value, int flags) {
      // The value is stored under the key "package_name" unless bit 4 drops the key; a bundle
      // entry needs both a key and a value, so either bit leaves the bundle empty.
      String argName = (flags & 4) != 0 ? null : "package_name";
      if ((flags & 8) != 0) {
         value = null;
      }

      Bundle argBundle = new Bundle();
      if (argName != null && value != null) {
         argBundle.putString(argName, value);
      }

      // With a null context nothing is logged and no event is sent.
      if (context != null) {
         Set<String> keys = argBundle.keySet();
         StringBuilder strbuilder = new StringBuilder();

         // Builds a readable dump such as "key=package_name value=x | " for the info log; the loop
         // adds nothing when the bundle is empty.
         for (String key : keys) {
            strbuilder.append("key=");
            strbuilder.append(key);
            strbuilder.append(" value=");
            strbuilder.append(argBundle.get(key));
            strbuilder.append(" | ");
         }

         Object[] message = new Object[]{"logEvent: event=" + eventName + " bundle=" + strbuilder.toString()};
         ContactsRepository.logInfo(message);
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
         // An empty bundle is passed on as null rather than as an empty parameter set.
         Bundle params = !argBundle.isEmpty() ? argBundle : null;
         e1_2 measurement = analytics.a_3;
         measurement.b(new m1_2(measurement, null, eventName, params, false));
      }

   }

   public abstract void setViewVisibility(View view, boolean visible);

   public abstract void updateViewState(View view, boolean state);

    public static List singletonList2(Object element) {
        return Collections.singletonList(element);
   }

   public static Method isTagEnabledMethod;
   public static long traceTagApp;

   /**
    * Reports whether app-level tracing is on; from API 29 a direct call is used, below it a
    * reflected call to Trace.isTagEnabled.
    */
   public static boolean isTraceTagEnabled() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         return TraceApi29.isEnabled();
      } else {
         // Below API 29, Trace.isTagEnabled is only reachable through reflection.
         try {
            // Only the method field is checked, and the tag is read before it is set, so if either
            // lookup fails the method stays null and the next call retries the whole resolution.
            if (isTagEnabledMethod == null) {
               traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
               Class[] parameterTypes = {long.class};
               isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
            }

            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
         } catch (Exception e) {
            // An exception thrown inside isTagEnabled itself is passed to the caller, unwrapped if
            // unchecked and wrapped otherwise; any reflection failure such as a missing field or
            // method is logged and reported as false.
            if (e instanceof InvocationTargetException) {
               Throwable cause = e.getCause();
               if (cause instanceof RuntimeException) {
                  throw (RuntimeException)cause;
               } else {
                  throw new RuntimeException(cause);
               }
            } else {
               Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
               return false;
            }
         }
      }

   }

       /**
        * Returns whether the font scale is 1.3 or above.
        *
        * @param context the context whose configuration is read
        */
       public static boolean isLargeFontScale(Context context) {
           return context.getResources().getConfiguration().fontScale >= 1.3F;
       }

   /**
    * Sets the padding; a null value, or one whose bit (1, 2, 4, 8) is set in {@code mask},
    * keeps the view's current padding on that side.
    */
   public static void setPaddingOrKeep(View view, Integer left, Integer top, Integer right, Integer bottom, int mask) {
      // Each mask bit nulls one side, so mask 5 (bits 1 and 4) keeps the current left and right
      // padding even if values were given for them.
      if ((mask & 1) != 0) {
         left = null;
      }

      if ((mask & 2) != 0) {
         top = null;
      }

      if ((mask & 4) != 0) {
         right = null;
      }

      if ((mask & 8) != 0) {
         bottom = null;
      }

      view.setPadding(left != null ? left : view.getPaddingLeft(), top != null ? top : view.getPaddingTop(), right != null ? right : view.getPaddingRight(), bottom != null ? bottom : view.getPaddingBottom());
   }

   /**
    * True only for ORIENTATION_PORTRAIT; square or undefined orientations give false here and also
    * false from isLandscape.
    */
   public static final boolean isPortrait(View view) {
      Configuration configuration = view.getResources().getConfiguration();
      return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
   }

    /**
     * Returns the first index in [offset, limit) whose character is a date character
     * (or, when {@code invert} is set, is not one), or {@code limit} if there is none.
     */
    public static int findNonTokenEnd(int offset, int limit, String input, boolean invert) {
        int idx = offset;
        while (idx < limit) {
            char c = input.charAt(idx);
            // Date characters are digits, ASCII letters, ':', any code at or above 127, and
            // control characters below space except tab; everything else, such as space, comma or
            // '-', is a delimiter.
            boolean dateCharacter = c < ' ' && c != '\t'
                        || c >= 127
                    || ((c <= '9' && c >= '0') || (c <= 'z' && c >= 'a') || (c <= 'Z' && c >= 'A'))
                                    || c == ':';
            // With invert false the scan stops at the first date character; with invert true it
            // stops at the first delimiter. For "12:30 x" from offset 0, invert true returns 5
            // (the space) and invert false from 5 returns 6.
            if (dateCharacter == !invert) {
                return idx;
            }
            idx++;
        }
        return limit;
   }

   /**
    * Reads date fields from the first limit characters of input and returns UTC epoch
    * milliseconds, throwing IllegalArgumentException when a required field is missing or out of
    * range.
    */
   public static long parseDate(String input, int limit) {
      int position = findNonTokenEnd(0, limit, input, false);
      Matcher matcher = DatePatterns.TIME_PATTERN.matcher(input);

      int year = -1;
      int month = -1;
      int dayOfMonth = -1;
      int hour = -1;
      int minutes = -1;
      int seconds = -1;
      int fieldStart;
      // Each pass takes one token, from a date character to the next delimiter, and then skips
      // ahead to the next date character; the loop ends when no date character remains before
      // limit.
      for(; position < limit; position = findNonTokenEnd(fieldStart, limit, input, false)) {
         fieldStart = findNonTokenEnd(position + 1, limit, input, true);
         matcher.region(position, fieldStart);

         String group;
         // The checks run in a fixed order, and each field accepts only its first match: once hour
         // is set, later time-like tokens fall through to the day, month and year tests. Tokens
         // that match nothing are skipped.
         if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
            group = matcher.group(1);
            hour = Integer.parseInt(group);
            group = matcher.group(2);
            minutes = Integer.parseInt(group);
            group = matcher.group(3);
            seconds = Integer.parseInt(group);
         } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
            group = matcher.group(1);
            dayOfMonth = Integer.parseInt(group);
         } else { if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
            group = matcher.group(1);
            String monthName = group.toLowerCase(Locale.US);
            group = DatePatterns.MONTH_PATTERN.pattern();
            // Month names sit four characters apart in the pattern.
            month = CharSequenceUtils.indexOf(group, monthName, 0, 6) / 4;
         } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
            group = matcher.group(1);
            year = Integer.parseInt(group);
         } }
         // Skips the delimiter that ended the token, so the next search for a date character
         // begins one place past it.
         fieldStart++;
      }

      // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
      // 2069; a year still at -1 is left unchanged and fails the 1601 check.
      if (70 <= year && year < 100) {
         year += 1900;
      }

      if (year >= 0 && year < 70) {
         year += 2000;
      }

      // Accepted ranges are year 1601 or later, a found month, day 1 to 31, hour 0 to 23, and
      // minute and second 0 to 59; each failure throws the same message.
      if (year < 1601) {
         throw new IllegalArgumentException("Failed requirement.");
      } else if (month == -1) {
         throw new IllegalArgumentException("Failed requirement.");
      } else if (dayOfMonth < 1 || dayOfMonth >= 32) {
         throw new IllegalArgumentException("Failed requirement.");
      } else if (hour >= 0 && hour < 24) {
         if (minutes >= 0 && minutes < 60) {
            if (seconds >= 0 && seconds < 60) {
               Calendar cal = new GregorianCalendar(Util.UTC);
               // Non-lenient mode makes getTimeInMillis throw IllegalArgumentException for
               // combinations that pass the range checks but do not exist, such as day 31 in a
               // 30-day month, instead of rolling them into the next month.
               cal.setLenient(false);
               cal.set(Calendar.YEAR, year);
               cal.set(Calendar.MONTH, month - 1);
               cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
               cal.set(Calendar.HOUR_OF_DAY, hour);
               cal.set(Calendar.MINUTE, minutes);
               cal.set(Calendar.SECOND, seconds);
               cal.set(Calendar.MILLISECOND, 0);
               return cal.getTimeInMillis();
            } else {
               throw new IllegalArgumentException("Failed requirement.");
            }
         } else {
            throw new IllegalArgumentException("Failed requirement.");
         }
      } else {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public static void beginTraceSection(String sectionName) {
      // Trace section names are limited to 127 characters.
      Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
   }

   /**
    * Wraps a Deferred in a CallbackFuture whose outcome is driven by a completion handler
    * registered on the deferred.
    */
   public static CallbackFuture asListenableFuture(Deferred deferred) {
      FutureConfig futureConfig = new FutureConfig();
      futureConfig.resolver = new FutureListener();
      CallbackFuture future = new CallbackFuture(futureConfig);
      // The config needs a back-reference to the future, which can only be set after the future
      // has been constructed from that config.
      futureConfig.future = future;
      futureConfig.tag = DeferredKt.class;
      try {
         deferred.invokeOnCompletion(new DeferredRunnable(futureConfig, 2, deferred));
         // The class-valued tag is replaced by a descriptive string only after the handler has
         // been registered.
         futureConfig.tag = "Deferred.asListenableFuture";
         return future;
      } catch (Exception exception) {
         // If registering the handler fails, the returned future is already completed with that
         // exception instead of the exception reaching the caller.
         future.delegate.setException(exception);
         return future;
      }
   }

   /**
    * Searches only the direct children, in order, each with findViewById, so the first match in
    * child order wins; the passed view's own id is not checked, and a non-group view gives null.
    */
   public static View findViewByIdRecursive(View view, int id) {
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         for(int index = 0; index < childCount; ++index) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                 return found;
            }
         }
      }

      return null;
   }

   public static View findChildViewById(View view, int id) {
      return findViewByIdRecursive(view, id);
   }

   public static final boolean isLandscape(View view) {
      // 2 is Configuration.ORIENTATION_LANDSCAPE.
      return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
   }

   /**
    * A non-zero resource id is resolved through ColorResources first; when there is no resource
    * reference (id 0, such as an inline color) or resolution yields null, the TypedArray's own
    * getColorStateList is used.
    */
   public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
      if (typedArray.hasValue(i)) {
         int resourceId = typedArray.getResourceId(i, 0);
         if (resourceId != 0) {
            ColorStateList value = ColorResources.getColorStateList(context, resourceId);
            if (value != null) {
               return value;
            }
         }
      }
      return typedArray.getColorStateList(i);
   }

   public static ColorStateList getColorStateList(Context context, c_2 attributes, int i) {
      // Same lookup as the TypedArray overload, reading the array held by the attributes wrapper
      // and using the wrapper's own reader as the fallback.
      TypedArray typedArray = (TypedArray) attributes.p;
      if (typedArray.hasValue(i)) {
         int resourceId = typedArray.getResourceId(i, 0);
         if (resourceId != 0) {
            ColorStateList value = ColorResources.getColorStateList(context, resourceId);
            if (value != null) {
               return value;
            }
         }
      }
      return attributes.r(i);
   }

   /**
    * Resolves a non-zero resource id through StringNormalizer first and falls back to the
    * TypedArray's own drawable when there is no reference or the lookup yields null.
    */
   public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
      if (typedArray.hasValue(i)) {
         int resourceId = typedArray.getResourceId(i, 0);
         if (resourceId != 0) {
            Drawable value = StringNormalizer.getDrawable(context, resourceId);
            if (value != null) {
               return value;
            }
         }
      }
      return typedArray.getDrawable(i);
   }

   /**
    * Uses GONE rather than INVISIBLE, so the view also stops taking layout space; it is set only
    * when the state differs.
    */
   public static void hideView(View view) {
         int visibility = view.getVisibility();
         if (visibility != View.GONE) {
            view.setVisibility(View.GONE);
         }

   }

   public static final ViewGroup.LayoutParams createMatchWidthParams(ConstraintLayout layout) {
      return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

      /**
       * Maps a single power of two 2^n, for n from 0 to 9, to n; for example 32 gives 5. Zero,
       * values above 512 and combined bits such as 3 throw IllegalArgumentException.
       */
      public static int typeToIndex(int type) {
          if (type != 1) {
             if (type != 2) {
                if (type != 4) {
                   if (type != 8) {
                      if (type != 16) {
                         if (type != 32) {
                            if (type != 64) {
                               if (type != 128) {
                                  if (type != 256) {
                                     if (type != 512) {
                                        throw new IllegalArgumentException(DeferredKt.concat("type needs to be >= FIRST and <= LAST, type=", type));
                                     } else {
                                        return 9;
                                     }
                                  } else {
                                     return 8;
                                  }
                               } else {
                                  return 7;
                               }
                            } else {
                               return 6;
                            }
                         } else {
                            return 5;
                         }
                      } else {
                         return 4;
                      }
                   } else {
                      return 3;
                   }
                } else {
                   return 2;
                }
             } else {
                return 1;
             }
          } else {
             return 0;
          }
      }

   /** Rethrows a checked throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the original throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...) to satisfy
      // flow analysis.
      throw (T) thrown;
   }

}
