/*
 * Screen where the user picks a girl's and a boy's constellation on two cyclic wheels, types both
 * names, optionally chooses head photos, and opens ConstellationMatchingActivity with those
 * values. initView sets up the wheels, restores photo paths from shared preferences and creates an
 * empty pairing list. loadData asks the view model for saved pairings, and initDataObserver feeds
 * each emitted list into the adapter. The wheel listeners and the photo picker callbacks write the
 * index and path fields, and onMatchClick reads them at tap time. Tapping a saved pairing opens
 * the matching screen with that row's names and indexes only.
 */
package com.jallenia.calendar.ui.calendar.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.base.util.CacheUtil;
import com.jallenia.base.util.LogUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationPairingViewModel;
import com.contrarywind.view.WheelView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jallenia.calendar.databinding.ActivityConstellationPairingBinding;
import com.jallenia.calendar.ui.calendar.adapter.PairingAdapter;
import com.jallenia.calendar.util.ConstellationImageHelper;
import com.jallenia.calendar.util.GlideEngine;
import com.jallenia.calendar.weight.RecyclerViewDivider;

public final class ConstellationPairingActivity extends AdBaseActivity<ConstellationPairingViewModel, ActivityConstellationPairingBinding> {
   /**
    * Index 6 is where each wheel starts and what gets sent to the matching screen if the wheel is
    * never moved. Only the wheel listeners change these fields, and their valid range is 0 to 11.
    */
   public int girlConstellationIndex = 6;
   public int boyConstellationIndex = 6;
    /**
     * Assigned once in initView, before the observer registered in initDataObserver delivers data.
     * onPairingItemClick and updatePairingList both skip their work while it is null.
     */
    public PairingAdapter pairingAdapter;
    /**
     * Starts as the path stored under GIRL_ICON_PATH, or an empty string when none is stored. A
     * successful pick in onGirlIconClick replaces it, and onMatchClick sends it as an extra.
     */
    public String girlIconPath;
    public String boyIconPath;
   public static final ConstellationPairingActivity.Companion Companion = new ConstellationPairingActivity.Companion((DefaultConstructorMarker)null);

   @Override
   public boolean isFitsSystemWindows() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_constellation_pairing;
   }

   @Override
   public void initView() {
        final ConstellationPairingActivity activity = this;
      this.getMDataBinding().ivBack.setOnClickListener((v) -> {
         ConstellationPairingActivity.onBackClick(activity, v);
      });
      WheelView wheelView1 = this.getMDataBinding().wheelGirl;
      wheelView1.setDividerColor(wheelView1.getContext().getResources().getColor(R.color.ded3c3));
      wheelView1.setLineSpacingMultiplier(3.0F);
      wheelView1.setItemsVisibleCount(5);
      wheelView1.setTextColorCenter(wheelView1.getContext().getResources().getColor(com.jallenia.ad.R.color.white));
      wheelView1.setCyclic(true);
      List girlItems = (List)(new ArrayList());
      int girlIndex = 0;

      // one entry for each of the twelve constellations
      do {
         // The post-increment gives pos1 the values 0 through 11. The loop stops when girlIndex
         // reaches 12, so there are twelve names in index order, and wheel position n is the
         // constellation that fromIndex(n) returns.
         int pos1 = girlIndex++;
         girlItems.add(ConstellationImageHelper.Companion.fromIndex(pos1).getName());
      } while(girlIndex <= 11);

      wheelView1.setAdapter(new ArrayWheelAdapter<>(girlItems));
      // Starts the wheel on position 6, the seventh name, so what is shown matches the field's
      // default.
      wheelView1.setCurrentItem(this.girlConstellationIndex);
      // Because the wheel is cyclic, scrolling past the last name wraps back to index 0. The
      // stored index therefore stays within 0 to 11.
      wheelView1.setOnItemSelectedListener((index) -> {
         this.girlConstellationIndex = index;
         LogUtil.INSTANCE.d("dev", Intrinsics.stringPlus("leftIndex：", index));
      });
      CacheUtil cacheUtil = CacheUtil.INSTANCE;
      // onGirlIconClick and onBoyIconClick write these same keys after a pick, which is how a
      // chosen photo comes back on the next visit.
      String girlIconPath = cacheUtil.getSharedPreferences("GIRL_ICON_PATH");
      String path1 = girlIconPath != null ? girlIconPath : "";
      String boyIconPath = cacheUtil.getSharedPreferences("BOY_ICON_PATH");
      String path2 = boyIconPath != null ? boyIconPath : "";
      this.girlIconPath = path1;
      ((RequestBuilder)((RequestBuilder)Glide.with(this.self()).load(this.girlIconPath).optionalCircleCrop()).error(R.drawable.ic_photo)).into(this.getMDataBinding().ivGirlHead);
      this.boyIconPath = path2;
      ((RequestBuilder)((RequestBuilder)Glide.with(this.self()).load(this.boyIconPath).optionalCircleCrop()).error(R.drawable.ic_photo)).into(this.getMDataBinding().ivBoyHead);
      WheelView wheelView2 = this.getMDataBinding().wheelBoy;
      wheelView2.setDividerColor(wheelView2.getContext().getResources().getColor(R.color.ded3c3));
      wheelView2.setLineSpacingMultiplier(3.0F);
      wheelView2.setItemsVisibleCount(5);
      wheelView2.setTextColorCenter(wheelView2.getContext().getResources().getColor(com.jallenia.ad.R.color.white));
      wheelView2.setCyclic(true);
      List boyItems = (List)(new ArrayList());
      int boyIndex = 0;

      // Builds the boy wheel's twelve names the same way as the girl wheel's, so both wheels share
      // the same index-to-constellation order.
      do {
         int pos2 = boyIndex++;
         boyItems.add(ConstellationImageHelper.Companion.fromIndex(pos2).getName());
      } while(boyIndex <= 11);

      wheelView2.setAdapter(new ArrayWheelAdapter<>(boyItems));
      wheelView2.setCurrentItem(this.boyConstellationIndex);
      wheelView2.setOnItemSelectedListener((index) -> {
         this.boyConstellationIndex = index;
      });
      RecyclerView recyclerView = this.getMDataBinding().rvPairing;
      recyclerView.setLayoutManager(new LinearLayoutManager(this.self()));
      recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this.self()).setDrawable(recyclerView.getContext().getResources().getDrawable(R.drawable.shape_divider_f2f2f2)).vertical().build());
      // The adapter starts with an empty list, and updatePairingList fills it once the view model
      // emits.
      PairingAdapter createdAdapter = new PairingAdapter(R.layout.item_constellation_pairing, (List)(new ArrayList()));
      this.pairingAdapter = createdAdapter;
      recyclerView.setAdapter(createdAdapter);
      if (this.pairingAdapter != null) {
          PairingAdapter currentAdapter = this.pairingAdapter;
         currentAdapter.setOnItemClickListener((itemAdapter, itemView, position) -> {
            ConstellationPairingActivity.onPairingItemClick(activity, itemAdapter, itemView, position);
         });
      }

      this.getMDataBinding().btnMatch.setOnClickListener((v) -> {
         ConstellationPairingActivity.onMatchClick(activity, v);
      });
      this.getMDataBinding().ivGirlHead.setOnClickListener((v) -> {
         ConstellationPairingActivity.onGirlIconClick(activity, v);
      });
      this.getMDataBinding().ivBoyHead.setOnClickListener((v) -> {
         ConstellationPairingActivity.onBoyIconClick(activity, v);
      });
   }

   @Override
   public void loadData() {
      // The result comes back through the pairing list observed in initDataObserver, not as a
      // return value.
      this.getMViewModel().loadPairingList();
   }

   @Override
   public void initDataObserver() {
       final ConstellationPairingActivity activity = this;
      // The observer is tied to this activity's lifecycle. Every emission replaces the adapter's
      // whole list.
      this.getMViewModel().getPairingList().observe(this, (list) -> {
         updatePairingList(activity, list);
      });
   }

   @Override
   public View getStatusBarView() {
      View statusBar = this.getMDataBinding().vStatusBar;
      Intrinsics.checkNotNullExpressionValue(statusBar, "mDataBinding.vStatusBar");
      return statusBar;
   }

   public static final void onBackClick(ConstellationPairingActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onBackPressed();
   }

   /**
    * Looks up the tapped row by its position in the adapter's current data. Only names and
    * constellation indexes are sent, so the matching screen gets no head-photo extras for a saved
    * pairing.
    */
   public static final void onPairingItemClick(ConstellationPairingActivity activity, BaseQuickAdapter adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(adapter, "$noName_0");
      Intrinsics.checkNotNullParameter(view, "$noName_1");
      PairingAdapter pairingAdapter = activity.pairingAdapter;
      ConstellationPairingViewModel.PairingInfo pairingInfo = null;
      if (pairingAdapter != null) {
         List data = pairingAdapter.getData();
         if (data != null) {
            pairingInfo = (ConstellationPairingViewModel.PairingInfo)data.get(position);
         }
      }
      if (pairingInfo != null) {
         Intent intent = new Intent(activity.self(), ConstellationMatchingActivity.class);
         intent.putExtra("BoyName", pairingInfo.getBoyName());
         intent.putExtra("GirlName", pairingInfo.getGirlName());
         intent.putExtra("BoyConstellationIndex", pairingInfo.getBoyConstellationIndex());
         intent.putExtra("GirlConstellationIndex", pairingInfo.getGirlConstellationIndex());
         activity.startActivity(intent);
      }

   }

   /**
    * Names are read from the text fields at tap time. The indexes are whatever the wheel listeners
    * last stored, or 6 if a wheel never moved. The receiving screen has to read these exact key
    * strings.
    */
   public static final void onMatchClick(ConstellationPairingActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity.self(), ConstellationMatchingActivity.class);
      intent.putExtra("BoyName", activity.getMDataBinding().etBoyName.getText().toString());
      intent.putExtra("GirlName", activity.getMDataBinding().etGirlName.getText().toString());
      intent.putExtra("BoyConstellationIndex", activity.boyConstellationIndex);
      intent.putExtra("GirlConstellationIndex", activity.girlConstellationIndex);
      intent.putExtra("BoyHead", activity.boyIconPath);
      intent.putExtra("GirlHEAD", activity.girlIconPath);
      activity.startActivity(intent);
   }

   public static final void onGirlIconClick(final ConstellationPairingActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Opens the gallery for images only, with GIFs excluded and at most one selection. The
      // result comes back asynchronously to the listener below.
      PictureSelector.create(activity.self()).openGallery(SelectMimeType.ofImage()).isGif(false).setMaxSelectNum(1).setImageEngine(GlideEngine.getInstance()).forResult(new OnResultCallbackListener<LocalMedia>() {
         public void onResult(ArrayList<LocalMedia> result) {
            boolean isEmpty = true;
            // A null or empty result leaves the current path, the shown image and the stored
            // preference unchanged.
            if (result != null && !result.isEmpty()) {
               isEmpty = false;
            }

            if (!isEmpty) {
               // The first item's available path becomes the new head path. It is shown cropped to
               // a circle right away and saved under GIRL_ICON_PATH so that initView restores it
               // later.
               activity.girlIconPath = ((LocalMedia)result.get(0)).getAvailablePath();
               ((RequestBuilder)Glide.with(activity.self()).load(activity.girlIconPath).optionalCircleCrop()).into(activity.getMDataBinding().ivGirlHead);
               CacheUtil.INSTANCE.updateSharedPreferences("GIRL_ICON_PATH", activity.girlIconPath);
            }

         }

         // Cancelling keeps whichever photo was there before.
         public void onCancel() {
         }
      });
      activity.overridePendingTransition(17432576, 17432577);
   }

   /**
    * Same flow as onGirlIconClick, but it updates boyIconPath, ivBoyHead and the BOY_ICON_PATH
    * preference.
    */
   public static final void onBoyIconClick(final ConstellationPairingActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      PictureSelector.create(activity.self()).openGallery(SelectMimeType.ofImage()).isGif(false).setMaxSelectNum(1).setImageEngine(GlideEngine.getInstance()).forResult(new OnResultCallbackListener<LocalMedia>() {
         public void onResult(ArrayList<LocalMedia> result) {
            boolean isEmpty = true;
            if (result != null && !result.isEmpty()) {
               isEmpty = false;
            }

            if (!isEmpty) {
               activity.boyIconPath = ((LocalMedia)result.get(0)).getAvailablePath();
               ((RequestBuilder)Glide.with(activity.self()).load(activity.boyIconPath).optionalCircleCrop()).into(activity.getMDataBinding().ivBoyHead);
               CacheUtil.INSTANCE.updateSharedPreferences("BOY_ICON_PATH", activity.boyIconPath);
            }

         }

         public void onCancel() {
         }
      });
      activity.overridePendingTransition(17432576, 17432577);
   }

   /**
    * setList swaps in the new data in place of the old list. If the adapter has not been created
    * yet, the emission is dropped.
    */
   public static final void updatePairingList(ConstellationPairingActivity activity, List list) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      PairingAdapter adapter = activity.pairingAdapter;
      if (adapter != null) {
         adapter.setList(list);
      }

   }

   /**
    * Holds no members; it exists only as the static Companion field.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
