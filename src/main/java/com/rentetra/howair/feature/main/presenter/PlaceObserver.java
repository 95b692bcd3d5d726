/*
 * Shows an air-quality result on the main screen. On Success, the AirQualityLevel sets the status
 * bar, text colors, icon and label, while the Place captured at construction supplies the AQI
 * number and address. The date line is built from the current time with a Thai month name. Loading
 * results are ignored, and every other result switches to the location-unavailable view.
 */
package com.rentetra.howair.feature.main.presenter;

import kotlin.text.StringsKt;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.rentetra.howair.R;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.AirQualityLevel;
import com.rentetra.howair.feature.main.config.Place;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class PlaceObserver<T> implements Observer {
   final MainActivity activity;
   final Place place;

   PlaceObserver(MainActivity activity, Place place) {
      this.activity = activity;
      this.place = place;
   }

   @Override
   public final void onChanged(Object value) {
      Result result = (Result)value;
      if (result instanceof Result.Success) {
         MainActivity activity = this.activity;
         Result.Success success = (Result.Success)result;
         // The level's colors drive the status bar, and its text color is applied to all four text
         // views.
         activity.setStatusBarColor(((AirQualityLevel)success.data).getColors().getStatusBarColor());
         ((AppCompatTextView)this.activity.findCachedView(R.id.tvStatus)).setTextColor(ContextCompat.getColor((Context)this.activity, ((AirQualityLevel)success.data).getColors().getTextColor()));
         ((AppCompatTextView)this.activity.findCachedView(R.id.tvAqi)).setTextColor(ContextCompat.getColor((Context)this.activity, ((AirQualityLevel)success.data).getColors().getTextColor()));
         ((AppCompatTextView)this.activity.findCachedView(R.id.tvDate)).setTextColor(ContextCompat.getColor((Context)this.activity, ((AirQualityLevel)success.data).getColors().getTextColor()));
         ((AppCompatTextView)this.activity.findCachedView(R.id.tvAddress)).setTextColor(ContextCompat.getColor((Context)this.activity, ((AirQualityLevel)success.data).getColors().getTextColor()));
         ((AppCompatImageView)this.activity.findCachedView(R.id.ivStatus)).setImageDrawable(ContextCompat.getDrawable((Context)this.activity, ((AirQualityLevel)success.data).getIconRes()));
         AppCompatTextView textView = (AppCompatTextView)this.activity.findCachedView(R.id.tvStatus);
         textView.setText((CharSequence)((AirQualityLevel)success.data).getLabel());
         textView = (AppCompatTextView)this.activity.findCachedView(R.id.tvAqi);
         // For an aqi of 57, the text reads "57 AQI".
         textView.setText((CharSequence)(this.place.aqi + " AQI"));
         textView = (AppCompatTextView)this.activity.findCachedView(R.id.tvDate);
         // The date shown is when the result reached the screen, not a time taken from the Place.
         Date date = new Date();
         // Locale.ENGLISH keeps digits and separators fixed, so the split below always finds three
         // parts.
         SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
         String formatted = sdf.format(date);
         // Splitting on "-" gives the day, the two-digit month, and the year with the time, for
         // example "yyyy HH:mm", as the third part.
         List splitA = StringsKt.split((CharSequence)formatted, new String[]{"-"}, false, 0);
         StringBuilder builder = (new StringBuilder()).append(((String)splitA.get(0)) + ' ');
         String monthPart = (String)splitA.get(1);
         // Thai month name for the MM part of the date
         String month;
         // The case labels are the hashCode values of "01" to "11", and equals confirms each
         // match. A month part that matches none of them, "12" included, falls through to the
         // default.
         switch(monthPart.hashCode()) {
         case 1537:
            if (monthPart.equals("01")) {
               month = "มกราคม";
               break;
            }
         case 1538:
            if (monthPart.equals("02")) {
               month = "กุมภาพันธ์";
               break;
            }
         case 1539:
            if (monthPart.equals("03")) {
               month = "มีนาคม";
               break;
            }
         case 1540:
            if (monthPart.equals("04")) {
               month = "เมษายน";
               break;
            }
         case 1541:
            if (monthPart.equals("05")) {
               month = "พฤษภาคม";
               break;
            }
         case 1542:
            if (monthPart.equals("06")) {
               month = "มิถุนายน";
               break;
            }
         case 1543:
            if (monthPart.equals("07")) {
               month = "กรกฎาคม";
               break;
            }
         case 1544:
            if (monthPart.equals("08")) {
               month = "สิงหาคม";
               break;
            }
         case 1545:
            if (monthPart.equals("09")) {
               month = "กันยายน";
               break;
            }
         case 1567:
            if (monthPart.equals("10")) {
               month = "ตุลาคม";
               break;
            }
         case 1568:
            if (monthPart.equals("11")) {
               month = "พฤศจิกายน";
               break;
            }
         default:
            month = "ธันวาคม";
         }

         // The final text is the day, the Thai month name, and the year with the time, separated
         // by spaces.
         textView.setText((CharSequence)(builder.append(month + ' ') + (String)splitA.get(2)));
         textView = (AppCompatTextView)this.activity.findCachedView(R.id.tvAddress);
         textView.setText((CharSequence)this.place.address);
      } else if (!(result instanceof Result.Loading)) {
         // Any failure of the level lookup shows the location-unavailable view; Loading shows nothing.
         MainActivity.showLocationUnavailable(this.activity);
      }

   }
}
