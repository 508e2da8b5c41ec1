package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jallenia.base.base.BaseRepository;
import com.jallenia.base.base.BaseViewModel;
import com.jallenia.calendar.ui.calendar.viewmodel.RestrictionRulesModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CalendarViewModel extends BaseViewModel<BaseRepository<?>> {

    /**
     * Both give zero-padded month and day. SimpleDateFormat is not thread-safe, so use each
     * instance from one thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    /**
     * Only this view model writes rulesData; observers get the read-only rules, which is the same
     * object.
     */
    public final MutableLiveData<RestrictionRulesModel> rulesData = new MutableLiveData<>();
    public final LiveData<RestrictionRulesModel> rules = rulesData;

}
