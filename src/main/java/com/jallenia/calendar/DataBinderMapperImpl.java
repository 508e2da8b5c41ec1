/*
 * Maps Android layout resource ids and root-view tag strings to concrete ViewDataBinding
 * subclasses for the androidx data binding runtime, which reaches this class through the
 * DataBinderMapper methods getDataBinder, getLayoutId, convertBrIdToString and
 * collectDependencies. A layout resource id is first turned into a dense local id from 1 to 119
 * through INTERNAL_LAYOUT_ID_LOOKUP, then routed by (id - 1) / 50 to one of three switch methods.
 * Each switch case compares the root view's tag with one exact string before it constructs the
 * binding. InnerLayoutIdLookup holds the reverse path, from tag string back to resource id. The
 * static tables are filled once during class initialization, and no method here writes to them
 * afterwards.
 */
package com.jallenia.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.jallenia.calendar.databinding.ActivityChangePhoneBinding;
import com.jallenia.calendar.databinding.ActivityFrontSplashBinding;
import com.jallenia.calendar.databinding.ActivityPasswordLoginBinding;
import com.jallenia.calendar.databinding.ActivityTabooBinding;
import com.jallenia.calendar.databinding.FragmentCalendarBinding;
import com.jallenia.calendar.databinding.IncludeSplashLayoutLoadingBinding;
import com.jallenia.calendar.databinding.ItemHoroscopeDesc2Binding;
import com.jallenia.calendar.databinding.ItemMySettingBinding;
import com.jallenia.calendar.databinding.ItemWeatherFortyWeatherBinding;
import com.jallenia.calendar.databinding.ActivityChooseCityBinding;
import com.jallenia.calendar.databinding.ActivityHoroscopeBinding;
import com.jallenia.calendar.databinding.ActivityRealnameBinding;
import com.jallenia.calendar.databinding.ActivityTimeAvoidDetailsBinding;
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding;
import com.jallenia.calendar.databinding.ItemAlmanacSubtitleBinding;
import com.jallenia.calendar.databinding.ItemHoroscopeDescBinding;
import com.jallenia.calendar.databinding.ItemPublicVacationBinding;
import com.jallenia.calendar.databinding.ItemWeatherNewsBinding;
import com.jallenia.calendar.databinding.ActivityClockInBinding;
import com.jallenia.calendar.databinding.ActivityIndividualityBinding;
import com.jallenia.calendar.databinding.ActivityRegisterBinding;
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBinding;
import com.jallenia.calendar.databinding.FragmentHomeContainerBinding;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate0Binding;
import com.jallenia.calendar.databinding.ItemHoroscopeDetailsBinding;
import com.jallenia.calendar.databinding.ItemPublicVacationChildBinding;
import com.jallenia.calendar.databinding.PermissionTipsBinding;
import com.jallenia.calendar.databinding.ActivityCompassBinding;
import com.jallenia.calendar.databinding.ActivityJiemengBinding;
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBinding;
import com.jallenia.calendar.databinding.ActivityVipBinding;
import com.jallenia.calendar.databinding.FragmentMyBinding;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate1Binding;
import com.jallenia.calendar.databinding.ItemHoroscopeFractionBinding;
import com.jallenia.calendar.databinding.ItemSearchBinding;
import com.jallenia.calendar.databinding.WidgetLifeQualityBinding;
import com.jallenia.calendar.databinding.ActivityConstellationMatchingBinding;
import com.jallenia.calendar.databinding.ActivityJiemengDetailBinding;
import com.jallenia.calendar.databinding.ActivitySearchBinding;
import com.jallenia.calendar.databinding.ActivityWeatherDetailBinding;
import com.jallenia.calendar.databinding.FragmentWeatherBinding2;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate2Binding;
import com.jallenia.calendar.databinding.ItemHoroscopeTabBinding;
import com.jallenia.calendar.databinding.ItemShouldAvoidDetailsBinding;
import com.jallenia.calendar.databinding.ActivityConstellationPairingBinding;
import com.jallenia.calendar.databinding.ActivityJiemengGroupBinding;
import com.jallenia.calendar.databinding.ActivitySecondaryCityBinding;
import com.jallenia.calendar.databinding.ActivityWeatherLineBinding;
import com.jallenia.calendar.databinding.FragmentWeatherLineBinding;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate3Binding;
import com.jallenia.calendar.databinding.ItemJiemengAllGroupBinding;
import com.jallenia.calendar.databinding.ItemSmartLotContentBinding;
import com.jallenia.calendar.databinding.ActivityEditCityBinding;
import com.jallenia.calendar.databinding.ActivityJiemengSearchBinding;
import com.jallenia.calendar.databinding.ActivitySettingBinding;
import com.jallenia.calendar.databinding.ActivityWeatherWarningBinding;
import com.jallenia.calendar.databinding.IncludeCalendarDateBinding;
import com.jallenia.calendar.databinding.ItemAlmanacTemplateTitleBinding;
import com.jallenia.calendar.databinding.ItemJiemengGroupBinding;
import com.jallenia.calendar.databinding.ItemSmartLotRecordBinding;
import com.jallenia.calendar.databinding.ActivityEditProfileBinding;
import com.jallenia.calendar.databinding.ActivityLifeDetailBinding;
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBinding;
import com.jallenia.calendar.databinding.ActivityWebviewBinding;
import com.jallenia.calendar.databinding.IncludeCalendarHeaderBinding;
import com.jallenia.calendar.databinding.ItemChooseCityBinding;
import com.jallenia.calendar.databinding.ItemJiemengGroupKeywordBinding;
import com.jallenia.calendar.databinding.ItemSmartLotTabBinding;
import com.jallenia.calendar.databinding.ActivityFeedbackBinding;
import com.jallenia.calendar.databinding.ActivityLoginPasswordBinding;
import com.jallenia.calendar.databinding.ActivitySmartLotBinding;
import com.jallenia.calendar.databinding.CalendarCommonItemLayoutBinding;
import com.jallenia.calendar.databinding.IncludeCalendarJpcsBinding;
import com.jallenia.calendar.databinding.ItemChooseCityChildBinding;
import com.jallenia.calendar.databinding.ItemJiemengSearchKeywordBinding;
import com.jallenia.calendar.databinding.ItemSolarTermBinding;
import com.jallenia.calendar.databinding.ActivityFestivalAndSolarTermBinding;
import com.jallenia.calendar.databinding.ActivityMainBinding;
import com.jallenia.calendar.databinding.ActivitySmartLotDetailsBinding;
import com.jallenia.calendar.databinding.CustomBrvahQuickViewLoadMoreBinding;
import com.jallenia.calendar.databinding.IncludeCalendarLunarBinding;
import com.jallenia.calendar.databinding.ItemConstellationMatchingBinding;
import com.jallenia.calendar.databinding.ItemJpcsGridBinding;
import com.jallenia.calendar.databinding.ItemTemplate1Binding;
import com.jallenia.calendar.databinding.ActivityAddCityBinding;
import com.jallenia.calendar.databinding.ActivityForgetPasswordBinding;
import com.jallenia.calendar.databinding.ActivityMoreToolsBinding;
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBinding;
import com.jallenia.calendar.databinding.DialogYinsiConfirmBinding;
import com.jallenia.calendar.databinding.IncludeJiemengBottomBinding;
import com.jallenia.calendar.databinding.ItemEditProfileBinding;
import com.jallenia.calendar.databinding.ItemJpcsListBinding;
import com.jallenia.calendar.databinding.ItemTemplate1ChildBinding;
import com.jallenia.calendar.databinding.ActivityAlmanacBinding;
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBinding;
import com.jallenia.calendar.databinding.ActivityNicknameBinding;
import com.jallenia.calendar.databinding.ActivitySmsLoginBinding;
import com.jallenia.calendar.databinding.DialogYinsiNewBinding;
import com.jallenia.calendar.databinding.IncludeJiemengClassTitleBinding;
import com.jallenia.calendar.databinding.ItemHolidaysBinding;
import com.jallenia.calendar.databinding.ItemMyBinding;
import com.jallenia.calendar.databinding.ItemVipComboBinding;
import com.jallenia.calendar.databinding.ActivityBindPhoneBinding;
import com.jallenia.calendar.databinding.ActivityFortyWeatherBinding;
import com.jallenia.calendar.databinding.ActivityNormalCityBinding;
import com.jallenia.calendar.databinding.ActivitySplashBinding;
import com.jallenia.calendar.databinding.FragmentAlmanacBinding;
import com.jallenia.calendar.databinding.IncludeJiemengSearchInputBinding;
import com.jallenia.calendar.databinding.ItemHolidaysChildBinding;
import com.jallenia.calendar.databinding.ItemMyChildBinding;
import com.jallenia.calendar.databinding.ItemVipPayBinding;
import com.jallenia.calendar.databinding.ActivityNewCompassBinding;
import com.jallenia.calendar.databinding.ActivityShareBinding;
import com.jallenia.calendar.databinding.ActivityWeatherBinding;
import com.jallenia.calendar.databinding.ActivityWidgetFragmentBinding;
import com.jallenia.calendar.databinding.FragmentToolsTabBinding;
import com.jallenia.calendar.databinding.IncludeFortyTrendBinding;
import com.jallenia.calendar.databinding.ItemVipComboDialogBinding;
import com.jallenia.calendar.databinding.ItemVipPayDialogBinding;

/**
 * Answers only for this module's own layouts and returns null or 0 for anything else, which the
 * data binding runtime reads as "not handled here" before it moves on to the mappers listed by
 * collectDependencies. Adding a layout takes five matching edits: a new local constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method chosen by (id - 1) / 50, a key in
 * InnerLayoutIdLookup with the same tag string the case compares, and the import of the binding
 * class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any value not above 0 as an unknown layout. A layout given the value 0
   * could not be told apart from an absent one and would never get a binding.
   */
  private static final int LAYOUT_ACTIVITYADDCITY = 1;

  /**
   * Values 1 to 111 follow the alphabetical order of the layout names. The code does not depend on
   * that order. Only the numeric value matters, because it alone chooses the switch method and the
   * case inside it. Two constants with the same value would put duplicate case labels in one
   * switch, which the compiler rejects.
   */
  private static final int LAYOUT_ACTIVITYALMANAC = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 4;

  private static final int LAYOUT_ACTIVITYCHOOSECITY = 5;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 6;

  private static final int LAYOUT_ACTIVITYCOMPASS = 7;

  private static final int LAYOUT_ACTIVITYCONSTELLATIONMATCHING = 8;

  private static final int LAYOUT_ACTIVITYCONSTELLATIONPAIRING = 9;

  private static final int LAYOUT_ACTIVITYEDITCITY = 10;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 12;

  private static final int LAYOUT_ACTIVITYFESTIVALANDSOLARTERM = 13;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORDVERIFY = 15;

  private static final int LAYOUT_ACTIVITYFORTYWEATHER = 16;

  /**
   * Value 17 gives (17 - 1) / 50 = 0, so activity_front_splash is built in internalGetDataBinder0,
   * like every value from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 17;

  private static final int LAYOUT_ACTIVITYHOROSCOPE = 18;

  private static final int LAYOUT_ACTIVITYINDIVIDUALITY = 19;

  private static final int LAYOUT_ACTIVITYJIEMENG = 20;

  private static final int LAYOUT_ACTIVITYJIEMENGDETAIL = 21;

  private static final int LAYOUT_ACTIVITYJIEMENGGROUP = 22;

  private static final int LAYOUT_ACTIVITYJIEMENGSEARCH = 23;

  private static final int LAYOUT_ACTIVITYLIFEDETAIL = 24;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 25;

  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYMORETOOLS = 27;

  private static final int LAYOUT_ACTIVITYNICKNAME = 28;

  private static final int LAYOUT_ACTIVITYNORMALCITY = 29;

  private static final int LAYOUT_ACTIVITYPASSWORDLOGIN = 30;

  private static final int LAYOUT_ACTIVITYREALNAME = 31;

  private static final int LAYOUT_ACTIVITYREGISTER = 32;

  private static final int LAYOUT_ACTIVITYRESTRICTIONRULES = 33;

  private static final int LAYOUT_ACTIVITYSEARCH = 34;

  private static final int LAYOUT_ACTIVITYSECONDARYCITY = 35;

  private static final int LAYOUT_ACTIVITYSETTING = 36;

  private static final int LAYOUT_ACTIVITYSHOULDAVOIDDETAILS = 37;

  private static final int LAYOUT_ACTIVITYSMARTLOT = 38;

  private static final int LAYOUT_ACTIVITYSMARTLOTDETAILS = 39;

  private static final int LAYOUT_ACTIVITYSMARTLOTRECORD = 40;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYTABOO = 43;

  private static final int LAYOUT_ACTIVITYTIMEAVOIDDETAILS = 44;

  private static final int LAYOUT_ACTIVITYTODAYINHISTORY = 45;

  private static final int LAYOUT_ACTIVITYVIP = 46;

  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 47;

  private static final int LAYOUT_ACTIVITYWEATHERLINE = 48;

  private static final int LAYOUT_ACTIVITYWEATHERWARNING = 49;

  /**
   * 50 is the last value routed to internalGetDataBinder0, since (50 - 1) / 50 = 0. One more would
   * spill into the next group.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 50;

  /**
   * 51 is the first value for which (51 - 1) / 50 = 1. Layouts from here through 100 must have
   * their case in internalGetDataBinder1. A case for one of them placed in another method would
   * never be reached, and getDataBinder would return that method's final null instead of a
   * binding.
   */
  private static final int LAYOUT_CALENDARCOMMONITEMLAYOUT = 51;

  private static final int LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE = 52;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 53;

  private static final int LAYOUT_DIALOGYINSINEW = 54;

  private static final int LAYOUT_FRAGMENTALMANAC = 55;

  private static final int LAYOUT_FRAGMENTCALENDAR = 56;

  private static final int LAYOUT_FRAGMENTFESTIVALSOLARTERM = 57;

  private static final int LAYOUT_FRAGMENTHOMECONTAINER = 58;

  private static final int LAYOUT_FRAGMENTMY = 59;

  /**
   * Value 60 goes to internalGetDataBinder1 because (60 - 1) / 50 = 1. The case there builds
   * FragmentWeatherBinding2 for this layout.
   */
  private static final int LAYOUT_FRAGMENTWEATHER = 60;

  private static final int LAYOUT_FRAGMENTWEATHERLINE = 61;

  private static final int LAYOUT_INCLUDECALENDARDATE = 62;

  private static final int LAYOUT_INCLUDECALENDARHEADER = 63;

  private static final int LAYOUT_INCLUDECALENDARJPCS = 64;

  private static final int LAYOUT_INCLUDECALENDARLUNAR = 65;

  private static final int LAYOUT_INCLUDEJIEMENGBOTTOM = 66;

  private static final int LAYOUT_INCLUDEJIEMENGCLASSTITLE = 67;

  private static final int LAYOUT_INCLUDEJIEMENGSEARCHINPUT = 68;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 69;

  private static final int LAYOUT_ITEMALMANACSUBTITLE = 70;

  private static final int LAYOUT_ITEMALMANACTEMPLATE0 = 71;

  private static final int LAYOUT_ITEMALMANACTEMPLATE1 = 72;

  private static final int LAYOUT_ITEMALMANACTEMPLATE2 = 73;

  private static final int LAYOUT_ITEMALMANACTEMPLATE3 = 74;

  private static final int LAYOUT_ITEMALMANACTEMPLATETITLE = 75;

  private static final int LAYOUT_ITEMCHOOSECITY = 76;

  private static final int LAYOUT_ITEMCHOOSECITYCHILD = 77;

  private static final int LAYOUT_ITEMCONSTELLATIONMATCHING = 78;

  private static final int LAYOUT_ITEMEDITPROFILE = 79;

  private static final int LAYOUT_ITEMHOLIDAYS = 80;

  private static final int LAYOUT_ITEMHOLIDAYSCHILD = 81;

  private static final int LAYOUT_ITEMHOROSCOPEDESC = 82;

  /**
   * Kept apart from LAYOUT_ITEMHOROSCOPEDESC (82) even though the names share a stem. Each layout
   * file needs its own local id, its own lookup entry and its own tag.
   */
  private static final int LAYOUT_ITEMHOROSCOPEDESC2 = 83;

  private static final int LAYOUT_ITEMHOROSCOPEDETAILS = 84;

  private static final int LAYOUT_ITEMHOROSCOPEFRACTION = 85;

  private static final int LAYOUT_ITEMHOROSCOPETAB = 86;

  private static final int LAYOUT_ITEMJIEMENGALLGROUP = 87;

  private static final int LAYOUT_ITEMJIEMENGGROUP = 88;

  private static final int LAYOUT_ITEMJIEMENGGROUPKEYWORD = 89;

  private static final int LAYOUT_ITEMJIEMENGSEARCHKEYWORD = 90;

  private static final int LAYOUT_ITEMJPCSGRID = 91;

  private static final int LAYOUT_ITEMJPCSLIST = 92;

  private static final int LAYOUT_ITEMMY = 93;

  private static final int LAYOUT_ITEMMYCHILD = 94;

  private static final int LAYOUT_ITEMMYSETTING = 95;

  private static final int LAYOUT_ITEMPUBLICVACATION = 96;

  private static final int LAYOUT_ITEMPUBLICVACATIONCHILD = 97;

  private static final int LAYOUT_ITEMSEARCH = 98;

  private static final int LAYOUT_ITEMSHOULDAVOIDDETAILS = 99;

  /**
   * 100 is the last value for internalGetDataBinder1, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMSMARTLOTCONTENT = 100;

  /**
   * 101 starts group 2, since (101 - 1) / 50 = 2. From here on, cases belong in
   * internalGetDataBinder2.
   */
  private static final int LAYOUT_ITEMSMARTLOTRECORD = 101;

  private static final int LAYOUT_ITEMSMARTLOTTAB = 102;

  private static final int LAYOUT_ITEMSOLARTERM = 103;

  private static final int LAYOUT_ITEMTEMPLATE1 = 104;

  private static final int LAYOUT_ITEMTEMPLATE1CHILD = 105;

  private static final int LAYOUT_ITEMVIPCOMBO = 106;

  private static final int LAYOUT_ITEMVIPPAY = 107;

  private static final int LAYOUT_ITEMWEATHERFORTYWEATHER = 108;

  private static final int LAYOUT_ITEMWEATHERNEWS = 109;

  private static final int LAYOUT_PERMISSIONTIPS = 110;

  /**
   * 111 ends the alphabetical run. The two lookup tables below are created with this number as
   * their initial capacity.
   */
  private static final int LAYOUT_WIDGETLIFEQUALITY = 111;

  /**
   * 112 to 119: layouts the code binds that the first 111 lacked, appended in their own
   * alphabetical order. They stay in group 2.
   */
  private static final int LAYOUT_ACTIVITYNEWCOMPASS = 112;

  private static final int LAYOUT_ACTIVITYSHARE = 113;

  private static final int LAYOUT_ACTIVITYWEATHER = 114;

  private static final int LAYOUT_ACTIVITYWIDGETFRAGMENT = 115;

  private static final int LAYOUT_FRAGMENTTOOLSTAB = 116;

  private static final int LAYOUT_INCLUDEFORTYTREND = 117;

  private static final int LAYOUT_ITEMVIPCOMBODIALOG = 118;

  /**
   * 119 is the highest local id, and (119 - 1) / 50 = 2. A new value of 151 or more would compute
   * methodIndex 3. The switch in getDataBinder has no case for 3, so the call would silently
   * return null until a fourth method and case are added.
   */
  private static final int LAYOUT_ITEMVIPPAYDIALOG = 119;

  /**
   * Keyed by the R.layout resource id and holding the dense local id from 1 to 119 that the switch
   * statements and the divide-by-50 routing depend on. It is created with capacity 111, and
   * SparseIntArray grows on demand to hold all 119 puts. Lookups use binary search over sorted
   * keys, so a read costs O(log n) and needs no boxing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Each
    // resource id must be put only once, because a second put for the same key replaces the
    // earlier local id. A local constant missing from this block makes getDataBinder read 0 and
    // return null for that layout, even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_add_city, LAYOUT_ACTIVITYADDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_almanac, LAYOUT_ACTIVITYALMANAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_choose_city, LAYOUT_ACTIVITYCHOOSECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_constellation_matching, LAYOUT_ACTIVITYCONSTELLATIONMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_constellation_pairing, LAYOUT_ACTIVITYCONSTELLATIONPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_edit_city, LAYOUT_ACTIVITYEDITCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_festival_and_solar_term, LAYOUT_ACTIVITYFESTIVALANDSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_forget_password_verify, LAYOUT_ACTIVITYFORGETPASSWORDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_forty_weather, LAYOUT_ACTIVITYFORTYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_horoscope, LAYOUT_ACTIVITYHOROSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_individuality, LAYOUT_ACTIVITYINDIVIDUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_jiemeng, LAYOUT_ACTIVITYJIEMENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_jiemeng_detail, LAYOUT_ACTIVITYJIEMENGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_jiemeng_group, LAYOUT_ACTIVITYJIEMENGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_jiemeng_search, LAYOUT_ACTIVITYJIEMENGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_life_detail, LAYOUT_ACTIVITYLIFEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    // Worked path: getDataBinder with R.layout.activity_main reads 26 here, computes (26 - 1) / 50
    // = 0, and reaches the LAYOUT_ACTIVITYMAIN case in internalGetDataBinder0. That case returns
    // an ActivityMainBinding if the root tag is exactly "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_more_tools, LAYOUT_ACTIVITYMORETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_normal_city, LAYOUT_ACTIVITYNORMALCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_password_login, LAYOUT_ACTIVITYPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_realname, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_restriction_rules, LAYOUT_ACTIVITYRESTRICTIONRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_secondary_city, LAYOUT_ACTIVITYSECONDARYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_should_avoid_details, LAYOUT_ACTIVITYSHOULDAVOIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_smart_lot, LAYOUT_ACTIVITYSMARTLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_smart_lot_details, LAYOUT_ACTIVITYSMARTLOTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_smart_lot_record, LAYOUT_ACTIVITYSMARTLOTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_taboo, LAYOUT_ACTIVITYTABOO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_time_avoid_details, LAYOUT_ACTIVITYTIMEAVOIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_today_in_history, LAYOUT_ACTIVITYTODAYINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_weather_line, LAYOUT_ACTIVITYWEATHERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_weather_warning, LAYOUT_ACTIVITYWEATHERWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // From this entry on, the stored values are 51 and above. These layouts are served by
    // internalGetDataBinder1 and, past 100, by internalGetDataBinder2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.calendar_common_item_layout, LAYOUT_CALENDARCOMMONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.custom_brvah_quick_view_load_more, LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_almanac, LAYOUT_FRAGMENTALMANAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_festival_solar_term, LAYOUT_FRAGMENTFESTIVALSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_home_container, LAYOUT_FRAGMENTHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    // fragment_weather maps to 60, and its case constructs FragmentWeatherBinding2. If this layout
    // or that class is renamed, this put, the case and the InnerLayoutIdLookup key must change
    // together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_weather_line, LAYOUT_FRAGMENTWEATHERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_calendar_date, LAYOUT_INCLUDECALENDARDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_calendar_header, LAYOUT_INCLUDECALENDARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_calendar_jpcs, LAYOUT_INCLUDECALENDARJPCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_calendar_lunar, LAYOUT_INCLUDECALENDARLUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_jiemeng_bottom, LAYOUT_INCLUDEJIEMENGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_jiemeng_class_title, LAYOUT_INCLUDEJIEMENGCLASSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_jiemeng_search_input, LAYOUT_INCLUDEJIEMENGSEARCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_subtitle, LAYOUT_ITEMALMANACSUBTITLE);
    // The resource name item_almanac_template_0 ends in a digit of its own. Its local id 71 routes
    // to internalGetDataBinder1, since 70 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_template_0, LAYOUT_ITEMALMANACTEMPLATE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_template_1, LAYOUT_ITEMALMANACTEMPLATE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_template_2, LAYOUT_ITEMALMANACTEMPLATE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_template_3, LAYOUT_ITEMALMANACTEMPLATE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_almanac_template_title, LAYOUT_ITEMALMANACTEMPLATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_choose_city, LAYOUT_ITEMCHOOSECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_choose_city_child, LAYOUT_ITEMCHOOSECITYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_constellation_matching, LAYOUT_ITEMCONSTELLATIONMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_edit_profile, LAYOUT_ITEMEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_holidays, LAYOUT_ITEMHOLIDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_holidays_child, LAYOUT_ITEMHOLIDAYSCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_horoscope_desc, LAYOUT_ITEMHOROSCOPEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_horoscope_desc_2, LAYOUT_ITEMHOROSCOPEDESC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_horoscope_details, LAYOUT_ITEMHOROSCOPEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_horoscope_fraction, LAYOUT_ITEMHOROSCOPEFRACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_horoscope_tab, LAYOUT_ITEMHOROSCOPETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jiemeng_all_group, LAYOUT_ITEMJIEMENGALLGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jiemeng_group, LAYOUT_ITEMJIEMENGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jiemeng_group_keyword, LAYOUT_ITEMJIEMENGGROUPKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jiemeng_search_keyword, LAYOUT_ITEMJIEMENGSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jpcs_grid, LAYOUT_ITEMJPCSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_jpcs_list, LAYOUT_ITEMJPCSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_my, LAYOUT_ITEMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_my_child, LAYOUT_ITEMMYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_my_setting, LAYOUT_ITEMMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_public_vacation, LAYOUT_ITEMPUBLICVACATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_public_vacation_child, LAYOUT_ITEMPUBLICVACATIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_should_avoid_details, LAYOUT_ITEMSHOULDAVOIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_smart_lot_content, LAYOUT_ITEMSMARTLOTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_smart_lot_record, LAYOUT_ITEMSMARTLOTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_smart_lot_tab, LAYOUT_ITEMSMARTLOTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_solar_term, LAYOUT_ITEMSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_template_1, LAYOUT_ITEMTEMPLATE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_template_1_child, LAYOUT_ITEMTEMPLATE1CHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_vip_combo, LAYOUT_ITEMVIPCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_vip_pay, LAYOUT_ITEMVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_weather_forty_weather, LAYOUT_ITEMWEATHERFORTYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_weather_news, LAYOUT_ITEMWEATHERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.permission_tips, LAYOUT_PERMISSIONTIPS);
    // Last entry of the alphabetical run. It maps to 111, which (111 - 1) / 50 = 2 sends to
    // internalGetDataBinder2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.widget_life_quality, LAYOUT_WIDGETLIFEQUALITY);
    // Where a put sits in this block has no effect on lookups, because SparseIntArray keeps its
    // keys sorted internally whatever the insertion order. Only the stored value decides which
    // method handles the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_new_compass, LAYOUT_ACTIVITYNEWCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.activity_widget_fragment, LAYOUT_ACTIVITYWIDGETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.fragment_tools_tab, LAYOUT_FRAGMENTTOOLSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.include_forty_trend, LAYOUT_INCLUDEFORTYTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_vip_combo_dialog, LAYOUT_ITEMVIPCOMBODIALOG);
    // Final entry, mapping to 119, the highest value any lookup in this table can return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.calendar.R.layout.item_vip_pay_dialog, LAYOUT_ITEMVIPPAYDIALOG);
  }

  /**
   * Builds the binding for a layout that has a single root view. It translates layoutId to a local
   * id, requires the root view to carry a tag, and hands off to the switch method for that id's
   * group. It returns null when layoutId is not one of this module's layouts, and in that case the
   * view's tag is never read. It throws RuntimeException when a known layout's root has no tag.
   * The group method throws IllegalArgumentException when the tag is present but differs from the
   * expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table reads as 0 and fails the > 0 test below. This covers
    // layouts from libraries, which their own mappers handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the value each case compares with its expected string. A view inflated from
      // another layout file is therefore rejected even when layoutId points at a layout of this
      // module.
      final Object tag = view.getTag();
      // Checked here, before dispatch, so that a known layout without a tag fails with one
      // message, whatever group it falls in.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Examples: local id 26 gives 25 / 50 = 0, local id 60 gives 59 / 50 = 1, and local id 112
      // gives 111 / 50 = 2. No value from 1 to 119 yields an index above 2, so for known layouts
      // one of the three cases always runs.
      switch(methodIndex) {
        case 0: {
          return internalGetDataBinder0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetDataBinder1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetDataBinder2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for an unknown layoutId. For local ids 1 to 119, each id has a case in its
    // group method that either returns a binding or throws.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag string and constructs the
   * matching binding class from the caller's component and view. The method is public, so a direct
   * caller that passes an id outside 1 to 50 gets null from the final return rather than an
   * exception.
   */
  public final ViewDataBinding internalGetDataBinder0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The cases name the constants rather than literal numbers, so the values declared above
    // decide which case runs. A renumbered constant moves its case without any edit here, but it
    // may then belong to another method.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDCITY: {
        // The string literal is the receiver of equals. A tag of any type, including a non-String
        // object, is therefore compared without a ClassCastException, and only an exact,
        // case-sensitive match builds the binding.
        if ("layout/activity_add_city_0".equals(tag)) {
          return new ActivityAddCityBinding(component, view);
        }
        // A mismatched tag throws here instead of falling through to another case or to the final
        // null. The concatenation renders a non-String tag through its toString, so the message
        // shows what the view actually carried.
        throw new IllegalArgumentException("The tag for activity_add_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALMANAC: {
        if ("layout/activity_almanac_0".equals(tag)) {
          return new ActivityAlmanacBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_almanac is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONE: {
        if ("layout/activity_change_phone_0".equals(tag)) {
          return new ActivityChangePhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECITY: {
        if ("layout/activity_choose_city_0".equals(tag)) {
          return new ActivityChooseCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKIN: {
        if ("layout/activity_clock_in_0".equals(tag)) {
          return new ActivityClockInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASS: {
        if ("layout/activity_compass_0".equals(tag)) {
          return new ActivityCompassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSTELLATIONMATCHING: {
        if ("layout/activity_constellation_matching_0".equals(tag)) {
          return new ActivityConstellationMatchingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constellation_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSTELLATIONPAIRING: {
        if ("layout/activity_constellation_pairing_0".equals(tag)) {
          return new ActivityConstellationPairingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constellation_pairing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCITY: {
        if ("layout/activity_edit_city_0".equals(tag)) {
          return new ActivityEditCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFESTIVALANDSOLARTERM: {
        if ("layout/activity_festival_and_solar_term_0".equals(tag)) {
          return new ActivityFestivalAndSolarTermBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_festival_and_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORDVERIFY: {
        if ("layout/activity_forget_password_verify_0".equals(tag)) {
          return new ActivityForgetPasswordVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORTYWEATHER: {
        if ("layout/activity_forty_weather_0".equals(tag)) {
          return new ActivityFortyWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forty_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRONTSPLASH: {
        if ("layout/activity_front_splash_0".equals(tag)) {
          return new ActivityFrontSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOROSCOPE: {
        if ("layout/activity_horoscope_0".equals(tag)) {
          return new ActivityHoroscopeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_horoscope is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDIVIDUALITY: {
        if ("layout/activity_individuality_0".equals(tag)) {
          return new ActivityIndividualityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_individuality is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENG: {
        if ("layout/activity_jiemeng_0".equals(tag)) {
          return new ActivityJiemengBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGDETAIL: {
        if ("layout/activity_jiemeng_detail_0".equals(tag)) {
          return new ActivityJiemengDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGGROUP: {
        if ("layout/activity_jiemeng_group_0".equals(tag)) {
          return new ActivityJiemengGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGSEARCH: {
        if ("layout/activity_jiemeng_search_0".equals(tag)) {
          return new ActivityJiemengSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIFEDETAIL: {
        if ("layout/activity_life_detail_0".equals(tag)) {
          return new ActivityLifeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_life_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPASSWORD: {
        if ("layout/activity_login_password_0".equals(tag)) {
          return new ActivityLoginPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // Local id 26. The binding's constructor receives the same component and view that
          // getDataBinder was given. Nothing here caches or reuses bindings, so every successful
          // call constructs a new object.
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORETOOLS: {
        if ("layout/activity_more_tools_0".equals(tag)) {
          return new ActivityMoreToolsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNICKNAME: {
        if ("layout/activity_nickname_0".equals(tag)) {
          return new ActivityNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALCITY: {
        if ("layout/activity_normal_city_0".equals(tag)) {
          return new ActivityNormalCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDLOGIN: {
        if ("layout/activity_password_login_0".equals(tag)) {
          return new ActivityPasswordLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAME: {
        if ("layout/activity_realname_0".equals(tag)) {
          return new ActivityRealnameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_realname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTRICTIONRULES: {
        if ("layout/activity_restriction_rules_0".equals(tag)) {
          return new ActivityRestrictionRulesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDARYCITY: {
        if ("layout/activity_secondary_city_0".equals(tag)) {
          return new ActivitySecondaryCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secondary_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOULDAVOIDDETAILS: {
        if ("layout/activity_should_avoid_details_0".equals(tag)) {
          return new ActivityShouldAvoidDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_should_avoid_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTLOT: {
        if ("layout/activity_smart_lot_0".equals(tag)) {
          return new ActivitySmartLotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTLOTDETAILS: {
        if ("layout/activity_smart_lot_details_0".equals(tag)) {
          return new ActivitySmartLotDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTLOTRECORD: {
        if ("layout/activity_smart_lot_record_0".equals(tag)) {
          return new ActivitySmartLotRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSLOGIN: {
        if ("layout/activity_sms_login_0".equals(tag)) {
          return new ActivitySmsLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTABOO: {
        if ("layout/activity_taboo_0".equals(tag)) {
          return new ActivityTabooBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taboo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEAVOIDDETAILS: {
        if ("layout/activity_time_avoid_details_0".equals(tag)) {
          return new ActivityTimeAvoidDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_avoid_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTODAYINHISTORY: {
        if ("layout/activity_today_in_history_0".equals(tag)) {
          return new ActivityTodayInHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_in_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERDETAIL: {
        if ("layout/activity_weather_detail_0".equals(tag)) {
          return new ActivityWeatherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERLINE: {
        if ("layout/activity_weather_line_0".equals(tag)) {
          return new ActivityWeatherLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERWARNING: {
        if ("layout/activity_weather_warning_0".equals(tag)) {
          return new ActivityWeatherWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          // Local id 50, the last case that getDataBinder can send to this method. A case for id
          // 51 or higher added here would never run, because those ids route to
          // internalGetDataBinder1 or internalGetDataBinder2.
          return new ActivityWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
    }
    // getDataBinder never reaches this line. Only a direct call with an id outside 1 to 50 does.
    return null;
  }

  /**
   * Handles local ids 51 to 100 under the same rule as internalGetDataBinder0. The view's tag must
   * equal the one literal for the layout, or an IllegalArgumentException naming the layout and
   * quoting the tag is thrown.
   */
  public final ViewDataBinding internalGetDataBinder1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_CALENDARCOMMONITEMLAYOUT: {
        if ("layout/calendar_common_item_layout_0".equals(tag)) {
          // Local id 51, the first id this method receives, since (51 - 1) / 50 = 1.
          return new CalendarCommonItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_common_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE: {
        if ("layout/custom_brvah_quick_view_load_more_0".equals(tag)) {
          return new CustomBrvahQuickViewLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_brvah_quick_view_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSICONFIRM: {
        if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
          return new DialogYinsiConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSINEW: {
        if ("layout/dialog_yinsi_new_0".equals(tag)) {
          return new DialogYinsiNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALMANAC: {
        if ("layout/fragment_almanac_0".equals(tag)) {
          return new FragmentAlmanacBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_almanac is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDAR: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFESTIVALSOLARTERM: {
        if ("layout/fragment_festival_solar_term_0".equals(tag)) {
          return new FragmentFestivalSolarTermBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_festival_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECONTAINER: {
        if ("layout/fragment_home_container_0".equals(tag)) {
          return new FragmentHomeContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHER: {
        if ("layout/fragment_weather_0".equals(tag)) {
          // For local id 60 the tag is fragment_weather's, and the object built is a
          // FragmentWeatherBinding2. Callers see it only as a ViewDataBinding unless they cast it
          // to that exact class.
          return new FragmentWeatherBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERLINE: {
        if ("layout/fragment_weather_line_0".equals(tag)) {
          return new FragmentWeatherLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_line is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECALENDARDATE: {
        if ("layout/include_calendar_date_0".equals(tag)) {
          return new IncludeCalendarDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_date is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECALENDARHEADER: {
        if ("layout/include_calendar_header_0".equals(tag)) {
          return new IncludeCalendarHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_header is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECALENDARJPCS: {
        if ("layout/include_calendar_jpcs_0".equals(tag)) {
          return new IncludeCalendarJpcsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_jpcs is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECALENDARLUNAR: {
        if ("layout/include_calendar_lunar_0".equals(tag)) {
          return new IncludeCalendarLunarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_lunar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGBOTTOM: {
        if ("layout/include_jiemeng_bottom_0".equals(tag)) {
          return new IncludeJiemengBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGCLASSTITLE: {
        if ("layout/include_jiemeng_class_title_0".equals(tag)) {
          return new IncludeJiemengClassTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_class_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGSEARCHINPUT: {
        if ("layout/include_jiemeng_search_input_0".equals(tag)) {
          return new IncludeJiemengSearchInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_search_input is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
        if ("layout/include_splash_layout_loading_0".equals(tag)) {
          return new IncludeSplashLayoutLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACSUBTITLE: {
        if ("layout/item_almanac_subtitle_0".equals(tag)) {
          return new ItemAlmanacSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE0: {
        // The tag ends in _0_0 because the layout name already ends in _0 and the tag appends its
        // own _0. The literal must keep both parts to match the view's tag and the key in
        // InnerLayoutIdLookup.
        if ("layout/item_almanac_template_0_0".equals(tag)) {
          return new ItemAlmanacTemplate0Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE1: {
        if ("layout/item_almanac_template_1_0".equals(tag)) {
          return new ItemAlmanacTemplate1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE2: {
        if ("layout/item_almanac_template_2_0".equals(tag)) {
          return new ItemAlmanacTemplate2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE3: {
        if ("layout/item_almanac_template_3_0".equals(tag)) {
          return new ItemAlmanacTemplate3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATETITLE: {
        if ("layout/item_almanac_template_title_0".equals(tag)) {
          return new ItemAlmanacTemplateTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSECITY: {
        if ("layout/item_choose_city_0".equals(tag)) {
          return new ItemChooseCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSECITYCHILD: {
        if ("layout/item_choose_city_child_0".equals(tag)) {
          return new ItemChooseCityChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_city_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSTELLATIONMATCHING: {
        if ("layout/item_constellation_matching_0".equals(tag)) {
          return new ItemConstellationMatchingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_constellation_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITPROFILE: {
        if ("layout/item_edit_profile_0".equals(tag)) {
          return new ItemEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLIDAYS: {
        if ("layout/item_holidays_0".equals(tag)) {
          return new ItemHolidaysBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holidays is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLIDAYSCHILD: {
        if ("layout/item_holidays_child_0".equals(tag)) {
          return new ItemHolidaysChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holidays_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEDESC: {
        if ("layout/item_horoscope_desc_0".equals(tag)) {
          return new ItemHoroscopeDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEDESC2: {
        // As with the almanac templates, the name's trailing _2 stays in the tag ahead of the
        // final _0, giving "item_horoscope_desc_2_0". It is distinct from "item_horoscope_desc_0"
        // in the case above.
        if ("layout/item_horoscope_desc_2_0".equals(tag)) {
          return new ItemHoroscopeDesc2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_desc_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEDETAILS: {
        if ("layout/item_horoscope_details_0".equals(tag)) {
          return new ItemHoroscopeDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEFRACTION: {
        if ("layout/item_horoscope_fraction_0".equals(tag)) {
          return new ItemHoroscopeFractionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_fraction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPETAB: {
        if ("layout/item_horoscope_tab_0".equals(tag)) {
          return new ItemHoroscopeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGALLGROUP: {
        if ("layout/item_jiemeng_all_group_0".equals(tag)) {
          return new ItemJiemengAllGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_all_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGGROUP: {
        if ("layout/item_jiemeng_group_0".equals(tag)) {
          return new ItemJiemengGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGGROUPKEYWORD: {
        if ("layout/item_jiemeng_group_keyword_0".equals(tag)) {
          return new ItemJiemengGroupKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGSEARCHKEYWORD: {
        if ("layout/item_jiemeng_search_keyword_0".equals(tag)) {
          return new ItemJiemengSearchKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_search_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJPCSGRID: {
        if ("layout/item_jpcs_grid_0".equals(tag)) {
          return new ItemJpcsGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jpcs_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJPCSLIST: {
        if ("layout/item_jpcs_list_0".equals(tag)) {
          return new ItemJpcsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jpcs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMY: {
        if ("layout/item_my_0".equals(tag)) {
          return new ItemMyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCHILD: {
        if ("layout/item_my_child_0".equals(tag)) {
          return new ItemMyChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSETTING: {
        if ("layout/item_my_setting_0".equals(tag)) {
          return new ItemMySettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLICVACATION: {
        if ("layout/item_public_vacation_0".equals(tag)) {
          return new ItemPublicVacationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_public_vacation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLICVACATIONCHILD: {
        if ("layout/item_public_vacation_child_0".equals(tag)) {
          return new ItemPublicVacationChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_public_vacation_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOULDAVOIDDETAILS: {
        if ("layout/item_should_avoid_details_0".equals(tag)) {
          return new ItemShouldAvoidDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_should_avoid_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTLOTCONTENT: {
        if ("layout/item_smart_lot_content_0".equals(tag)) {
          // Local id 100, the last id routed here, since 99 / 50 = 1.
          return new ItemSmartLotContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_content is invalid. Received: " + tag);
      }
    }
    // getDataBinder never reaches this line. Only a direct call with an id outside 51 to 100 does.
    return null;
  }

  /**
   * Handles local ids 101 to 119. That is the last eleven layouts of the alphabetical run, 101 to
   * 111, followed by the eight later ones, 112 to 119. Room remains for ids 120 to 150 before a
   * fourth method is needed.
   */
  public final ViewDataBinding internalGetDataBinder2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMSMARTLOTRECORD: {
        if ("layout/item_smart_lot_record_0".equals(tag)) {
          // Local id 101, the first id for this method, since 100 / 50 = 2.
          return new ItemSmartLotRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTLOTTAB: {
        if ("layout/item_smart_lot_tab_0".equals(tag)) {
          return new ItemSmartLotTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOLARTERM: {
        if ("layout/item_solar_term_0".equals(tag)) {
          return new ItemSolarTermBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE1: {
        if ("layout/item_template_1_0".equals(tag)) {
          return new ItemTemplate1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE1CHILD: {
        if ("layout/item_template_1_child_0".equals(tag)) {
          return new ItemTemplate1ChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_1_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCOMBO: {
        if ("layout/item_vip_combo_0".equals(tag)) {
          return new ItemVipComboBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_combo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPAY: {
        if ("layout/item_vip_pay_0".equals(tag)) {
          return new ItemVipPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERFORTYWEATHER: {
        if ("layout/item_weather_forty_weather_0".equals(tag)) {
          return new ItemWeatherFortyWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_forty_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERNEWS: {
        if ("layout/item_weather_news_0".equals(tag)) {
          return new ItemWeatherNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_news is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONTIPS: {
        if ("layout/permission_tips_0".equals(tag)) {
          return new PermissionTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETLIFEQUALITY: {
        if ("layout/widget_life_quality_0".equals(tag)) {
          return new WidgetLifeQualityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_life_quality is invalid. Received: " + tag);
      }
      // Local id 112, the first of the later layouts. Its case sits after widget_life_quality
      // because the switch matches by value, not by position.
      case  LAYOUT_ACTIVITYNEWCOMPASS: {
        if ("layout/activity_new_compass_0".equals(tag)) {
          return new ActivityNewCompassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHER: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIDGETFRAGMENT: {
        if ("layout/activity_widget_fragment_0".equals(tag)) {
          return new ActivityWidgetFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLSTAB: {
        if ("layout/fragment_tools_tab_0".equals(tag)) {
          return new FragmentToolsTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEFORTYTREND: {
        if ("layout/include_forty_trend_0".equals(tag)) {
          return new IncludeFortyTrendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_forty_trend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCOMBODIALOG: {
        if ("layout/item_vip_combo_dialog_0".equals(tag)) {
          return new ItemVipComboDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_combo_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPAYDIALOG: {
        if ("layout/item_vip_pay_dialog_0".equals(tag)) {
          // Local id 119, the highest id this mapper knows.
          return new ItemVipPayDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_pay_dialog is invalid. Received: " + tag);
      }
    }
    // getDataBinder never reaches this line. Only a direct call with an id outside 101 to 119
    // does.
    return null;
  }

  /**
   * Reverse lookup for when the runtime holds a tag string and needs the layout resource id. It
   * returns 0 for a null tag and for any tag not in InnerLayoutIdLookup, such as one from a
   * library layout, and the runtime treats 0 as "not handled here". Example:
   * "layout/activity_main_0" returns R.layout.activity_main, and "layout/activity_main_1" returns
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap would also accept a null key and miss. The early return gives the same 0 without
    // touching InnerLayoutIdLookup, so that class is not initialized just to look up null.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integer values, and a miss yields null. That null is checked before
    // unboxing, because unboxing it in the conditional would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts that are bound from an array of root views. For this module it never
   * returns a binding. It returns null for a null or empty array, for an unknown layout, and for a
   * known layout whose first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below is always in bounds. An empty array returns null before
    // the layout id is even looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other elements of the array are not examined.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, which matches the single-view
      // getDataBinder.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, whether or not the layout is known.
    return null;
  }

  /**
   * Lists the mappers of libraries whose layouts or BR ids this module may need, so the runtime
   * can ask them what this class returns null or 0 for. Each call builds a new list and new mapper
   * instances, and the list capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper, from the data binding library itself. Neither this method
    // nor the rest of this class consults the list in a particular order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a BR field id into its name. Only id 0 is known, and it maps to "_all". SparseArray.get
   * returns null for any other id, so callers get null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Table behind convertBrIdToString. With its single entry, the only id it can resolve is 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is stored with the name "_all", so convertBrIdToString(0) returns that string.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of the tag checks in the switch methods.
   * Each key must be the exact string compared in the matching case. Otherwise getLayoutId and
   * getDataBinder would disagree about the same view, and a tag found here would still be rejected
   * when binding, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Created with an initial capacity of 111. HashMap resizes as needed to hold all 119 entries,
     * so the number affects only when the first resize happens.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // As a nested class, InnerLayoutIdLookup is initialized on first access to sKeys, which
      // getLayoutId triggers. It is not initialized when DataBinderMapperImpl loads, so code that
      // only calls getDataBinder never fills this map.
      sKeys.put("layout/activity_add_city_0", com.jallenia.calendar.R.layout.activity_add_city);
      sKeys.put("layout/activity_almanac_0", com.jallenia.calendar.R.layout.activity_almanac);
      sKeys.put("layout/activity_bind_phone_0", com.jallenia.calendar.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_change_phone_0", com.jallenia.calendar.R.layout.activity_change_phone);
      sKeys.put("layout/activity_choose_city_0", com.jallenia.calendar.R.layout.activity_choose_city);
      sKeys.put("layout/activity_clock_in_0", com.jallenia.calendar.R.layout.activity_clock_in);
      sKeys.put("layout/activity_compass_0", com.jallenia.calendar.R.layout.activity_compass);
      sKeys.put("layout/activity_constellation_matching_0", com.jallenia.calendar.R.layout.activity_constellation_matching);
      sKeys.put("layout/activity_constellation_pairing_0", com.jallenia.calendar.R.layout.activity_constellation_pairing);
      sKeys.put("layout/activity_edit_city_0", com.jallenia.calendar.R.layout.activity_edit_city);
      sKeys.put("layout/activity_edit_profile_0", com.jallenia.calendar.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", com.jallenia.calendar.R.layout.activity_feedback);
      sKeys.put("layout/activity_festival_and_solar_term_0", com.jallenia.calendar.R.layout.activity_festival_and_solar_term);
      sKeys.put("layout/activity_forget_password_0", com.jallenia.calendar.R.layout.activity_forget_password);
      sKeys.put("layout/activity_forget_password_verify_0", com.jallenia.calendar.R.layout.activity_forget_password_verify);
      sKeys.put("layout/activity_forty_weather_0", com.jallenia.calendar.R.layout.activity_forty_weather);
      sKeys.put("layout/activity_front_splash_0", com.jallenia.calendar.R.layout.activity_front_splash);
      sKeys.put("layout/activity_horoscope_0", com.jallenia.calendar.R.layout.activity_horoscope);
      sKeys.put("layout/activity_individuality_0", com.jallenia.calendar.R.layout.activity_individuality);
      sKeys.put("layout/activity_jiemeng_0", com.jallenia.calendar.R.layout.activity_jiemeng);
      sKeys.put("layout/activity_jiemeng_detail_0", com.jallenia.calendar.R.layout.activity_jiemeng_detail);
      sKeys.put("layout/activity_jiemeng_group_0", com.jallenia.calendar.R.layout.activity_jiemeng_group);
      sKeys.put("layout/activity_jiemeng_search_0", com.jallenia.calendar.R.layout.activity_jiemeng_search);
      sKeys.put("layout/activity_life_detail_0", com.jallenia.calendar.R.layout.activity_life_detail);
      sKeys.put("layout/activity_login_password_0", com.jallenia.calendar.R.layout.activity_login_password);
      sKeys.put("layout/activity_main_0", com.jallenia.calendar.R.layout.activity_main);
      sKeys.put("layout/activity_more_tools_0", com.jallenia.calendar.R.layout.activity_more_tools);
      sKeys.put("layout/activity_nickname_0", com.jallenia.calendar.R.layout.activity_nickname);
      sKeys.put("layout/activity_normal_city_0", com.jallenia.calendar.R.layout.activity_normal_city);
      sKeys.put("layout/activity_password_login_0", com.jallenia.calendar.R.layout.activity_password_login);
      sKeys.put("layout/activity_realname_0", com.jallenia.calendar.R.layout.activity_realname);
      sKeys.put("layout/activity_register_0", com.jallenia.calendar.R.layout.activity_register);
      sKeys.put("layout/activity_restriction_rules_0", com.jallenia.calendar.R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_search_0", com.jallenia.calendar.R.layout.activity_search);
      sKeys.put("layout/activity_secondary_city_0", com.jallenia.calendar.R.layout.activity_secondary_city);
      sKeys.put("layout/activity_setting_0", com.jallenia.calendar.R.layout.activity_setting);
      sKeys.put("layout/activity_should_avoid_details_0", com.jallenia.calendar.R.layout.activity_should_avoid_details);
      sKeys.put("layout/activity_smart_lot_0", com.jallenia.calendar.R.layout.activity_smart_lot);
      sKeys.put("layout/activity_smart_lot_details_0", com.jallenia.calendar.R.layout.activity_smart_lot_details);
      sKeys.put("layout/activity_smart_lot_record_0", com.jallenia.calendar.R.layout.activity_smart_lot_record);
      sKeys.put("layout/activity_sms_login_0", com.jallenia.calendar.R.layout.activity_sms_login);
      sKeys.put("layout/activity_splash_0", com.jallenia.calendar.R.layout.activity_splash);
      sKeys.put("layout/activity_taboo_0", com.jallenia.calendar.R.layout.activity_taboo);
      sKeys.put("layout/activity_time_avoid_details_0", com.jallenia.calendar.R.layout.activity_time_avoid_details);
      sKeys.put("layout/activity_today_in_history_0", com.jallenia.calendar.R.layout.activity_today_in_history);
      sKeys.put("layout/activity_vip_0", com.jallenia.calendar.R.layout.activity_vip);
      sKeys.put("layout/activity_weather_detail_0", com.jallenia.calendar.R.layout.activity_weather_detail);
      sKeys.put("layout/activity_weather_line_0", com.jallenia.calendar.R.layout.activity_weather_line);
      sKeys.put("layout/activity_weather_warning_0", com.jallenia.calendar.R.layout.activity_weather_warning);
      sKeys.put("layout/activity_webview_0", com.jallenia.calendar.R.layout.activity_webview);
      sKeys.put("layout/calendar_common_item_layout_0", com.jallenia.calendar.R.layout.calendar_common_item_layout);
      sKeys.put("layout/custom_brvah_quick_view_load_more_0", com.jallenia.calendar.R.layout.custom_brvah_quick_view_load_more);
      sKeys.put("layout/dialog_yinsi_confirm_0", com.jallenia.calendar.R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", com.jallenia.calendar.R.layout.dialog_yinsi_new);
      sKeys.put("layout/fragment_almanac_0", com.jallenia.calendar.R.layout.fragment_almanac);
      sKeys.put("layout/fragment_calendar_0", com.jallenia.calendar.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_festival_solar_term_0", com.jallenia.calendar.R.layout.fragment_festival_solar_term);
      sKeys.put("layout/fragment_home_container_0", com.jallenia.calendar.R.layout.fragment_home_container);
      sKeys.put("layout/fragment_my_0", com.jallenia.calendar.R.layout.fragment_my);
      // The key uses the layout's name, fragment_weather, whatever the binding class is called. It
      // must stay identical to the literal in the LAYOUT_FRAGMENTWEATHER case.
      sKeys.put("layout/fragment_weather_0", com.jallenia.calendar.R.layout.fragment_weather);
      sKeys.put("layout/fragment_weather_line_0", com.jallenia.calendar.R.layout.fragment_weather_line);
      sKeys.put("layout/include_calendar_date_0", com.jallenia.calendar.R.layout.include_calendar_date);
      sKeys.put("layout/include_calendar_header_0", com.jallenia.calendar.R.layout.include_calendar_header);
      sKeys.put("layout/include_calendar_jpcs_0", com.jallenia.calendar.R.layout.include_calendar_jpcs);
      sKeys.put("layout/include_calendar_lunar_0", com.jallenia.calendar.R.layout.include_calendar_lunar);
      sKeys.put("layout/include_jiemeng_bottom_0", com.jallenia.calendar.R.layout.include_jiemeng_bottom);
      sKeys.put("layout/include_jiemeng_class_title_0", com.jallenia.calendar.R.layout.include_jiemeng_class_title);
      sKeys.put("layout/include_jiemeng_search_input_0", com.jallenia.calendar.R.layout.include_jiemeng_search_input);
      sKeys.put("layout/include_splash_layout_loading_0", com.jallenia.calendar.R.layout.include_splash_layout_loading);
      sKeys.put("layout/item_almanac_subtitle_0", com.jallenia.calendar.R.layout.item_almanac_subtitle);
      // The double _0_0 suffix matches the literal in the LAYOUT_ITEMALMANACTEMPLATE0 case.
      // Dropping one _0 would make getLayoutId return 0 for views that getDataBinder accepts.
      sKeys.put("layout/item_almanac_template_0_0", com.jallenia.calendar.R.layout.item_almanac_template_0);
      sKeys.put("layout/item_almanac_template_1_0", com.jallenia.calendar.R.layout.item_almanac_template_1);
      sKeys.put("layout/item_almanac_template_2_0", com.jallenia.calendar.R.layout.item_almanac_template_2);
      sKeys.put("layout/item_almanac_template_3_0", com.jallenia.calendar.R.layout.item_almanac_template_3);
      sKeys.put("layout/item_almanac_template_title_0", com.jallenia.calendar.R.layout.item_almanac_template_title);
      sKeys.put("layout/item_choose_city_0", com.jallenia.calendar.R.layout.item_choose_city);
      sKeys.put("layout/item_choose_city_child_0", com.jallenia.calendar.R.layout.item_choose_city_child);
      sKeys.put("layout/item_constellation_matching_0", com.jallenia.calendar.R.layout.item_constellation_matching);
      sKeys.put("layout/item_edit_profile_0", com.jallenia.calendar.R.layout.item_edit_profile);
      sKeys.put("layout/item_holidays_0", com.jallenia.calendar.R.layout.item_holidays);
      sKeys.put("layout/item_holidays_child_0", com.jallenia.calendar.R.layout.item_holidays_child);
      sKeys.put("layout/item_horoscope_desc_0", com.jallenia.calendar.R.layout.item_horoscope_desc);
      sKeys.put("layout/item_horoscope_desc_2_0", com.jallenia.calendar.R.layout.item_horoscope_desc_2);
      sKeys.put("layout/item_horoscope_details_0", com.jallenia.calendar.R.layout.item_horoscope_details);
      sKeys.put("layout/item_horoscope_fraction_0", com.jallenia.calendar.R.layout.item_horoscope_fraction);
      sKeys.put("layout/item_horoscope_tab_0", com.jallenia.calendar.R.layout.item_horoscope_tab);
      sKeys.put("layout/item_jiemeng_all_group_0", com.jallenia.calendar.R.layout.item_jiemeng_all_group);
      sKeys.put("layout/item_jiemeng_group_0", com.jallenia.calendar.R.layout.item_jiemeng_group);
      sKeys.put("layout/item_jiemeng_group_keyword_0", com.jallenia.calendar.R.layout.item_jiemeng_group_keyword);
      sKeys.put("layout/item_jiemeng_search_keyword_0", com.jallenia.calendar.R.layout.item_jiemeng_search_keyword);
      sKeys.put("layout/item_jpcs_grid_0", com.jallenia.calendar.R.layout.item_jpcs_grid);
      sKeys.put("layout/item_jpcs_list_0", com.jallenia.calendar.R.layout.item_jpcs_list);
      sKeys.put("layout/item_my_0", com.jallenia.calendar.R.layout.item_my);
      sKeys.put("layout/item_my_child_0", com.jallenia.calendar.R.layout.item_my_child);
      sKeys.put("layout/item_my_setting_0", com.jallenia.calendar.R.layout.item_my_setting);
      sKeys.put("layout/item_public_vacation_0", com.jallenia.calendar.R.layout.item_public_vacation);
      sKeys.put("layout/item_public_vacation_child_0", com.jallenia.calendar.R.layout.item_public_vacation_child);
      sKeys.put("layout/item_search_0", com.jallenia.calendar.R.layout.item_search);
      sKeys.put("layout/item_should_avoid_details_0", com.jallenia.calendar.R.layout.item_should_avoid_details);
      sKeys.put("layout/item_smart_lot_content_0", com.jallenia.calendar.R.layout.item_smart_lot_content);
      sKeys.put("layout/item_smart_lot_record_0", com.jallenia.calendar.R.layout.item_smart_lot_record);
      sKeys.put("layout/item_smart_lot_tab_0", com.jallenia.calendar.R.layout.item_smart_lot_tab);
      sKeys.put("layout/item_solar_term_0", com.jallenia.calendar.R.layout.item_solar_term);
      sKeys.put("layout/item_template_1_0", com.jallenia.calendar.R.layout.item_template_1);
      sKeys.put("layout/item_template_1_child_0", com.jallenia.calendar.R.layout.item_template_1_child);
      sKeys.put("layout/item_vip_combo_0", com.jallenia.calendar.R.layout.item_vip_combo);
      sKeys.put("layout/item_vip_pay_0", com.jallenia.calendar.R.layout.item_vip_pay);
      sKeys.put("layout/item_weather_forty_weather_0", com.jallenia.calendar.R.layout.item_weather_forty_weather);
      sKeys.put("layout/item_weather_news_0", com.jallenia.calendar.R.layout.item_weather_news);
      sKeys.put("layout/permission_tips_0", com.jallenia.calendar.R.layout.permission_tips);
      sKeys.put("layout/widget_life_quality_0", com.jallenia.calendar.R.layout.widget_life_quality);
      // Keys of the layouts with local ids 112 to 119. A HashMap keeps no order, so their place at
      // the end of the block has no effect.
      sKeys.put("layout/activity_new_compass_0", com.jallenia.calendar.R.layout.activity_new_compass);
      sKeys.put("layout/activity_share_0", com.jallenia.calendar.R.layout.activity_share);
      sKeys.put("layout/activity_weather_0", com.jallenia.calendar.R.layout.activity_weather);
      sKeys.put("layout/activity_widget_fragment_0", com.jallenia.calendar.R.layout.activity_widget_fragment);
      sKeys.put("layout/fragment_tools_tab_0", com.jallenia.calendar.R.layout.fragment_tools_tab);
      sKeys.put("layout/include_forty_trend_0", com.jallenia.calendar.R.layout.include_forty_trend);
      sKeys.put("layout/item_vip_combo_dialog_0", com.jallenia.calendar.R.layout.item_vip_combo_dialog);
      // Last of the 119 keys. Keys are case-sensitive and unique, so a repeated put with the same
      // key would overwrite the earlier resource id.
      sKeys.put("layout/item_vip_pay_dialog_0", com.jallenia.calendar.R.layout.item_vip_pay_dialog);
    }
  }
}
