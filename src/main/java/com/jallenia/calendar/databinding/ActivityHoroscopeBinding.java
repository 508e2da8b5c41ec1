/*
 * Gives an activity typed access to fifteen views, resolved once when the binding is built: a
 * status bar spacer, header controls, and a stack of RecyclerViews and texts. The MappedBinding
 * base receives the ids, and each field then fetches its view by the index of its id in that list.
 * To add a view, append its id and a matching view call with the next free index.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityHoroscopeBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivConstellation;

  @NonNull
  public final TextView pairingEntry;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvOverallTitle;

  @NonNull
  public final RecyclerView rvFraction;

  @NonNull
  public final RecyclerView rvLove;

  @NonNull
  public final RecyclerView rvMoney;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final RecyclerView rvDesc;

  @NonNull
  public final RecyclerView rvDesc2;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RecyclerView rvDetails;

  public ActivityHoroscopeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Fifteen ids, indices 0 to 14. The order here is the contract with the view calls below, so
    // inserting an id in the middle shifts every later index by one.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_title, R.id.iv_constellation,
        R.id.pairing_entry, R.id.rv_tab, R.id.tv_overall_title, R.id.rv_fraction, R.id.rv_love,
        R.id.rv_money, R.id.rv_work, R.id.rv_desc, R.id.rv_desc2, R.id.tv_summary, R.id.rv_details);
    vStatusBar = view(0);
    ivBack = view(1);
    tvTitle = view(2);
    ivConstellation = view(3);
    pairingEntry = view(4);
    rvTab = view(5);
    tvOverallTitle = view(6);
    rvFraction = view(7);
    rvLove = view(8);
    rvMoney = view(9);
    rvWork = view(10);
    rvDesc = view(11);
    // rvDesc2 takes index 12, the id right after rv_desc at 11.
    rvDesc2 = view(12);
    tvSummary = view(13);
    rvDetails = view(14);
  }
}
