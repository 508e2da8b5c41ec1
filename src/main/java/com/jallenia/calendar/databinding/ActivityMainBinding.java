/*
 * Binds a container FrameLayout and five tab TextViews, each looked up by the index of its id in
 * the super call.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivityMainBinding extends MappedBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tabWeather;

  @NonNull
  public final TextView tabAlmanac;

  @NonNull
  public final TextView tabCalendar;

  @NonNull
  public final TextView tabTools;

  @NonNull
  public final TextView tabMy;

  public ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // flContainer is index 0 and the tabs follow at 1 to 5 in the listed order, so tabMy reads
    // view(5). A new tab id would need its own index after these.
    super(component, root, R.id.fl_container, R.id.tab_weather, R.id.tab_almanac, R.id.tab_calendar,
        R.id.tab_tools, R.id.tab_my);
    flContainer = view(0);
    tabWeather = view(1);
    tabAlmanac = view(2);
    tabCalendar = view(3);
    tabTools = view(4);
    tabMy = view(5);
  }
}
