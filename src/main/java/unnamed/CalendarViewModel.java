/*
 * Turns a city's traffic restriction result into a RestrictionRulesModel and publishes it through
 * rulesData, whose read-only view rules is what observers subscribe to. Each restriction yields
 * one Day entry, in the same order as the result's list, and the whole model is stamped with the
 * current date in yyyy.MM.dd form.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jallenia.base.base.BaseRepository;
import com.jallenia.base.base.BaseViewModel;
import com.jallenia.base.data.bean.TrafficRestriction;
import com.jallenia.base.data.bean.TrafficRestrictionResult;
import com.jallenia.calendar.ui.calendar.viewmodel.RestrictionRulesModel;
import com.nlf.calendar.Solar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CalendarViewModel extends BaseViewModel<BaseRepository<?>> {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    public final MutableLiveData<RestrictionRulesModel> rulesData = new MutableLiveData<>();
    /**
     * Same object as rulesData, typed as LiveData so code holding only this reference cannot set
     * values.
     */
    public final LiveData<RestrictionRulesModel> rules = rulesData;

    /**
     * Builds the rules page from a city's restrictions: each "yyyy-MM-dd" date becomes "MM月dd日"
     * with its week day, and an empty plate list reads 不限行.
     */
    public void loadRules(TrafficRestrictionResult result) {
        // A new parser is made on each call; a default SimpleDateFormat is lenient, so
        // out-of-range fields roll forward instead of failing.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<RestrictionRulesModel.Day> days = new ArrayList<>();
        for (TrafficRestriction limit : result.getLimits()) {
            String date = limit.getDate();
            String week = "";
            try {
                // On a ParseException the raw date text is kept and the week day stays empty.
                Date day = ymd.parse(limit.getDate());
                date = chineseDateFormat.format(day);
                week = "周" + Solar.fromDate(day).getWeekInChinese();
            } catch (ParseException e) {
                // not a yyyy-MM-dd date: shown as sent
            }
            // Plates are comma-joined, so ["1", "6"] gives "1,6", and an empty list gives "",
            // which selects the fallback text.
            String plates = String.join(",", limit.getPlates());
            days.add(new RestrictionRulesModel.Day(date, week, plates.isEmpty() ? "不限行" : plates));
        }
        // LiveData.setValue must run on the main thread, and each call replaces the whole model.
        rulesData.setValue(new RestrictionRulesModel(result.getCity(), dateFormat.format(new Date()), days));
    }
}
