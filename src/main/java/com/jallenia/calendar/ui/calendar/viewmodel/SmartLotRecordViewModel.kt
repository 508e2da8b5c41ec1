/*
 * Supplies the smart lot history screen. A refresh reads every stored record from LocalRepository
 * on an IO coroutine, maps each to a display model with its time formatted, and publishes the list
 * followed by a refresh-success status. A load-more request republishes the current list unchanged
 * and reports that no further data exists, so paging never adds rows.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.data.LocalRepository
import com.jallenia.calendar.data.model.RefreshStatus
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartLotRecordViewModel : BaseViewModel<CalendarRepository>() {
    /**
     * The pattern puts spaced hyphens between year, month and day, then two spaces and a 24-hour
     * time; the same instance is reused for every record.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy - MM - dd  HH:mm", Locale.getDefault())

    /**
     * 页数
     */
    private var page = 1

    /**
     * 每页条数
     */
    private val pageSize = 20

    private val mutableRefreshStatus: MutableLiveData<RefreshStatus> = MutableLiveData()
    val refreshStatus = mutableRefreshStatus as LiveData<RefreshStatus>

    private val mutableRecords: MutableLiveData<List<SmartLotRecordModel>> = MutableLiveData()
    val records = mutableRecords as LiveData<List<SmartLotRecordModel>>

    fun doOnRefreshRecord() {
        viewModelScope.launch {
            val def = async(Dispatchers.IO) {
                val list = mutableListOf<SmartLotRecordModel>()

                LocalRepository.getSmartLotRecords().forEach {
                    list.add(
                        SmartLotRecordModel(
                            it.smartLotTitle,
                            simpleDateFormat.format(it.smartLotAddTime),
                            it.smartLotLevel,
                            it.smartLotNum
                        )
                    )
                }
                list.toList()
            }

            // The list is set before the status, so observers reacting to the status already see
            // the new records.
            mutableRecords.value = def.await()
            mutableRefreshStatus.value = RefreshStatus.RefreshSuccess()
        }
    }

    fun doGetMoreRecord() {
        viewModelScope.launch {
            val def = async(Dispatchers.IO) {
                // Refresh already loaded every record, so there is nothing more.
                mutableRecords.value ?: emptyList()
            }

            // Setting the same list again still notifies observers, and the no-data status tells
            // the view to stop requesting more.
            mutableRecords.value = def.await()
            mutableRefreshStatus.value = RefreshStatus.LoadMoreSuccessAndNoData()
        }
    }
}
