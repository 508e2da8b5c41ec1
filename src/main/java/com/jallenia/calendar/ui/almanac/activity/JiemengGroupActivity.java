/*
 * Screen for one dream-interpretation group, chosen by an id and a name passed in the starting
 * Intent. initVar reads those extras, initView shows the name in the title bar, and loadData asks
 * the view model for the group's classes. initView and loadData use the fields that initVar sets,
 * so initVar must run before them. The two LiveData observers render the classes as a three-column
 * grid and the keywords as a two-column grid. Tapping a class updates the selection in the view
 * model, and tapping a keyword opens JiemengDetailActivity for that keyword's id.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jallenia.base.data.model.JiemengClass;
import com.jallenia.base.data.model.JiemengKeyword;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengGroupViewModel;

import java.util.List;

import com.jallenia.calendar.databinding.ActivityJiemengGroupBinding;
import com.jallenia.calendar.R;
import com.jallenia.calendar.util.Analytics;
import kotlin.jvm.internal.Intrinsics;
import com.jallenia.calendar.ui.almanac.adapter.JiemengClassAdapter;
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupKeywordAdapter;

public final class JiemengGroupActivity extends AdBaseActivity<JiemengGroupViewModel, ActivityJiemengGroupBinding> {
   /**
    * Stays 0 when the Intent has no "jiemengGroupId" extra, and loadData then queries group 0.
    */
   public int groupId;
   /**
    * Never null: a missing name extra leaves an empty title.
    */
   public String groupName = "";

   public final void bindClickListeners() {
      this.getMDataBinding().backButton.setOnClickListener((view) ->
              onBackClicked(this, view));
      this.getMDataBinding().closeButton.setOnClickListener((view) ->
              onCloseClicked(this, view));
      this.getMDataBinding().searchButton.setOnClickListener((view) ->
              onSearchClicked(this, view));

   }

   @Override
   public void initDataObserver() {
      this.getMViewModel().getClassList().observe(this, (it) ->
              bindGroupList(this, it));
      this.getMViewModel().getKeywordList().observe(this, (it) ->
              bindKeywordList(this, it));
   }

   @Override
   public void initVar() {
      // Without an Intent, both fields keep their defaults.
      if (this.getIntent() != null) {
         this.groupId = this.getIntent().getIntExtra("jiemengGroupId", 0);
         String nameExtra = this.getIntent().getStringExtra("jiemengGroupName");
         this.groupName = nameExtra == null ? "" : nameExtra;
      }

   }

   @Override
   public void initView() {
      (this.getMDataBinding().titleBar.titleText).setText(this.groupName);
      this.bindClickListeners();
   }

   @Override
   public void loadData() {
      this.getMViewModel().jiemengClassGetListByGroupId(this.groupId);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_jiemeng_group;
   }


   /**
    * Runs on every class-list emission and installs a fresh adapter and layout manager each time,
    * replacing the previous ones.
    */
   public static final void bindGroupList(JiemengGroupActivity activity, List it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      List items = it;
      final JiemengClassAdapter adapter = new JiemengClassAdapter(items);
      adapter.setOnItemClickListener(new JiemengClassAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(JiemengClass item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The index is stored before updateSelection runs, so the update sees the newly tapped
            // position.
            requireViewModel(activity).setSelectedIndex(position);
            requireViewModel(activity).updateSelection();
         }
      });
      (activity.getMDataBinding().classList).setLayoutManager(new GridLayoutManager(activity, 3));
      (activity.getMDataBinding().classList).setAdapter(adapter);
   }

   /**
    * Each keyword-list emission rebuilds the two-column grid from scratch.
    */
   public static final void bindKeywordList(JiemengGroupActivity activity, List it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      List items = it;
      final JiemengGroupKeywordAdapter adapter = new JiemengGroupKeywordAdapter(items);
      adapter.setOnKeywordClickListener(new JiemengGroupKeywordAdapter.OnKeywordClickListener() {
         @Override
         public void onKeywordClick(JiemengKeyword item) {
            Intrinsics.checkNotNullParameter(item, "item");
            Analytics.INSTANCE.trackEvent("calendar_olive_dream");
            Intent intent = new Intent(activity, JiemengDetailActivity.class);
            // JiemengDetailActivity is keyed by the "jiemengId" extra, and the search screen uses
            // the same key.
            intent.putExtra("jiemengId", item.getId());
            activity.startActivity(intent);
         }
      });
      (activity.getMDataBinding().keywordList).setLayoutManager(new GridLayoutManager(activity, 2));
      (activity.getMDataBinding().keywordList).setAdapter(adapter);
   }

   public static final void onBackClicked(JiemengGroupActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   /**
    * The close button behaves exactly like back: it just finishes this screen.
    */
   public static final void onCloseClicked(JiemengGroupActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public static final void onSearchClicked(JiemengGroupActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The search screen opens with no extras, so it does not start limited to this group.
      activity.startActivity(new Intent(activity, JiemengSearchActivity.class));
   }

   /**
    * Casts the base class's view model to this screen's type, so the typed selection methods can
    * be called.
    */
   public static final JiemengGroupViewModel requireViewModel(JiemengGroupActivity activity) {
      return (JiemengGroupViewModel)activity.getMViewModel();
   }

}
